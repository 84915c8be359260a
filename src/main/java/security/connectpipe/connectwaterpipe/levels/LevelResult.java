/*
 * Per-level record of whether the level was completed and the fewest moves seen.
 */
package security.connectpipe.connectwaterpipe.levels;

public class LevelResult {
    private int bestScore = 0;
    private  boolean completed = false;

    public LevelResult() {
    }

    /**
     * A best score of 0 means unset, so the first score is always taken. After 12, a 9 replaces it
     * and a 15 does not.
     */
    public void setBestScore(int score) {
        if (score < this.bestScore || this.bestScore == 0) {
            this.bestScore = score;
        }
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }
}
