/*
 * Describes a level pack by id, label, level count and category, and keeps a static table of eight
 * packs. The id names the level file, the limit sets how many level buttons are built, and the
 * category groups packs under headings.
 */
package security.connectpipe.connectwaterpipe.level;

import security.connectpipe.connectwaterpipe.categories.LevelCategory;

public class LevelPack implements LevelCategory {
	private final String levelPackId;
	private final String label;
	private final String category;
	private final int limit;
	/**
	 * getAll returns this array itself, in this order.
	 */
	private static LevelPack[] PACKS = new LevelPack[8];
	
	static {
		// The first five packs have an empty category; the last three share Tablet.
		PACKS[0] = new LevelPack("5x5", "5 x 5", 100,"");
		PACKS[1] = new LevelPack("6x6", "6 x 6", 100, "");
		PACKS[2] = new LevelPack("7x7", "7 x 7", 100, "");
		PACKS[3] = new LevelPack("8x8", "8 x 8", 100,"");
		PACKS[4] = new LevelPack("9x9", "9 x 9", 100,"");
		PACKS[5] = new LevelPack("10x10", "10 x 10", 100, "Tablet");
		PACKS[6] = new LevelPack("11x11", "11 x 11", 100, "Tablet");
		PACKS[7] = new LevelPack("12x12", "12 x 12", 100, "Tablet");
	}

	public LevelPack(String id, String label, int limit, String category) {
		levelPackId = id;
		this.label = label;
		this.limit = limit;
		this.category = category;
	}
	
	public static LevelPack[] getAll() {
		return PACKS;
	}

	/**
	 * @return the name
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return the packId
	 */
	public String getId() {
		return levelPackId;
	}

	public int getLimit() {
		return limit;
	}

	public String getCategory() {
		return category;
	}

	public CharSequence asCharSequence() {
		return label;
	}
}
