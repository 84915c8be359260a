/*
 * Counter for a set number of uses: consume returns true and decrements while the count is
 * nonzero, and returns false at zero; a negative count never reaches zero, so consume then always
 * returns true.
 */
package security.connectpipe.core.counter;

public class Countdown {
    private int count = 0;

    public void setCount(int count) {
        this.count = count;
    }

    public boolean consume() {
        if (count == 0) {
            return false;
        } else {
            count--;
            return true;
        }
    }
}
