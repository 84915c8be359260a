/*
 * Maps water levels to colours: level 0 is grey, and positive levels cycle through the 16 colours
 * in slots 1 to 16. Level 16 uses slot 16, and level 17 wraps to slot 1 (1 + 16 % 16). The level
 * must not be negative, since it would be used directly as the array index.
 */
package security.connectpipe.connectwaterpipe.game.render;

import com.badlogic.gdx.graphics.Color;

public class Palette
{
	private final Color[] colors;

	public Palette()
	{
		colors = new Color[17];
		colors[0] = new Color(
			0xc8 / 255f, 0xc8 / 255f, 0xc8 / 255f, 0xff / 255f);
		colors[1] = parseHex("8e0393");
		colors[2] = parseHex("038493");
		colors[3] = parseHex("efa005");
		colors[4] = parseHex("90ea03");
		colors[5] = parseHex("ee0754");
		colors[6] = parseHex("0290d2");
		colors[7] = parseHex("02d276");
		colors[8] = parseHex("0046a6");
		colors[9] = parseHex("885b02");
		colors[10] = parseHex("d20482");
		colors[11] = parseHex("5604d2");
		colors[12] = parseHex("d01a40");
		colors[13] = parseHex("0485c7");
		colors[14] = parseHex("82db03");
		colors[15] = parseHex("ff6413");
		colors[16] = parseHex("434693");
	}

	/**
	 * Expects six hex digits in RRGGBB order, each pair scaled to 0..1, with full opacity.
	 */
	private Color parseHex(String hex)
	{
		return new Color(
			Integer.valueOf(hex.substring(0, 2), 16) / 255f,
			Integer.valueOf(hex.substring(2, 4), 16) / 255f,
			Integer.valueOf(hex.substring(4, 6), 16) / 255f, 1);
	}

	public Color getColor(int waterLevel)
	{
		int colorIndex =
			waterLevel > 0
				? 1 + (waterLevel - 1) % (colors.length - 1)
				: waterLevel;
		return colors[colorIndex];
	}
}
