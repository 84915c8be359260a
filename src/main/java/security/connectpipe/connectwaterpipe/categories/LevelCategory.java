/*
 * Supplies the id under which the progress store keeps a pack's results.
 */
package security.connectpipe.connectwaterpipe.categories;

/**
 * What the progress store keys a pack's results by.
 */
public interface LevelCategory {
	String getId();
}
