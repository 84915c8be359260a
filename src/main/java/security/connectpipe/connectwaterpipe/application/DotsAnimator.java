/*
 * Moves the highlighted dot of a DotsProgressBar back and forth by writing the bar's fields
 * directly, asks the bar to redraw, and reposts itself on the bar's handler every 300 ms until the
 * bar removes the callback.
 */
package security.connectpipe.connectwaterpipe.application;

class DotsAnimator implements Runnable {
	final DotsProgressBar dotsBar;

	DotsAnimator(DotsProgressBar bar) {
		this.dotsBar = bar;
	}

	@Override
	public void run() {
		dotsBar.activeIndex = dotsBar.activeIndex + dotsBar.stepDirection;

		if (dotsBar.activeIndex < 0) {
			dotsBar.activeIndex = 1;
			dotsBar.stepDirection = 1;
		} else if (dotsBar.activeIndex > dotsBar.dotsCount - 1) {
			// With 6 dots, index 6 becomes 4 moving backward, so the end dot is not lit twice in a
			// row; with fewer than two dots the index stays at 0.
			if (dotsBar.dotsCount - 2 >= 0) {
				dotsBar.activeIndex = dotsBar.dotsCount - 2;
				dotsBar.stepDirection = -1;
			}
			else {
				dotsBar.activeIndex = 0;
				dotsBar.stepDirection = 1;
			}
		}

		dotsBar.invalidate();
		dotsBar.handler.postDelayed(dotsBar.animator, 300);
	}
}
