/*
 * Generates the level pack files read by the game. main opens one file per size from 5 to 12 and
 * asks level for each line. level builds a Hamiltonian path, splits it into pieces, and marks each
 * piece's cells as a well, pipes and a house. link sets the matching open sides on each pair of
 * neighbouring cells, and each cell is then scrambled by random turns. hamiltonianPath and reverse
 * produce the random path that everything else is cut from.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;

/**
 * Writes the level packs levels/5x5.dat to levels/12x12.dat, 100 levels each, one JSON line per
 * level as level/LevelData reads it. The build runs it with a fixed seed, so every build makes the
 * same levels.
 *
 * A level is a Hamiltonian path over the grid, cut into pieces of two or more cells. Each piece
 * has a well at one end (pressures 1, 2, ... so its water has its own colour) and a house at the
 * other; then every cell is turned 0 to 3 quarter turns, the well at least once.
 */
public class LevelGenerator {
    /**
     * Number of lines written to every pack file, so each pack has 100 levels.
     */
    private static final int LEVELS = 100;
    // Link order in a cell: south, east, north, west, as in the level file.
    private static final int[] DROW = {1, 0, -1, 0};
    private static final int[] DCOL = {0, 1, 0, -1};

    /**
     * args[0] is the output directory, created if it is missing.
     */
    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args[0]);
        Files.createDirectories(dir);
        for (int size = 5; size <= 12; size++) {
            // Each pack gets its own seed, so regenerating one size never changes the levels of
            // another.
            Random random = new Random(1000L + size);
            try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(dir.resolve(size + "x" + size + ".dat")))) {
                for (int level = 0; level < LEVELS; level++) {
                    // Each line is a JSON object whose gridData holds seven characters per cell,
                    // in row-major order.
                    out.print("{\"width\":" + size + ",\"height\":" + size + ",\"gridData\":\""
                            + level(size, random) + "\"}\n");
                }
            }
        }
    }

    /**
     * Returns the gridData string for one size x size level, drawing every random choice from the
     * shared Random in a fixed order.
     */
    private static String level(int size, Random random) {
        int count = size * size;
        int[] path = hamiltonianPath(size, random);

        // Piece count is at least 2 and grows with the area, capped at 16. For size 5: count 25,
        // 25 / 6 = 4, min(16, 4) - 1 = 3, so pieces is 2 + nextInt(3), giving 2 to 4. For size 12
        // it is 2 to 16, and 2 * 16 cells always fit.
        int pieces = 2 + random.nextInt(Math.max(1, Math.min(16, count / 6) - 1));
        int[] lengths = new int[pieces];
        for (int i = 0; i < pieces; i++) {
            lengths[i] = 2;
        }
        // Every piece starts with 2 cells, and the remaining count - 2 * pieces cells go to random
        // pieces one by one, so the lengths always sum to count.
        for (int i = 2 * pieces; i < count; i++) {
            lengths[random.nextInt(pieces)]++;
        }

        char[] kinds = new char[count];
        int[] pressures = new int[count];
        boolean[][] links = new boolean[count][4];
        // start walks along the path, and each piece covers path[start] to path[end] inclusive.
        int start = 0;
        for (int piece = 0; piece < pieces; piece++) {
            int end = start + lengths[piece] - 1;
            for (int i = start; i < end; i++) {
                // Consecutive path cells are grid neighbours, so each pair is linked in both
                // cells.
                link(path[i], path[i + 1], size, links);
            }
            // Only interior cells become pipes; the two ends are always distinct because every
            // piece has at least 2 cells.
            for (int i = start + 1; i < end; i++) {
                kinds[path[i]] = 'P';
            }
            int well = random.nextBoolean() ? path[start] : path[end];
            int house = well == path[start] ? path[end] : path[start];
            kinds[well] = 'W';
            // Pressures run from 1 to the piece count, at most 16, so they always fit the
            // two-digit field written below. Pipes and houses keep 0 and are written as 00.
            pressures[well] = piece + 1;
            kinds[house] = 'H';
            start = end + 1;
        }

        StringBuilder grid = new StringBuilder();
        for (int cell = 0; cell < count; cell++) {
            // Wells get 1 to 3 turns, so a well never starts in its solved orientation; any other
            // cell gets 0 to 3 turns.
            int turns = kinds[cell] == 'W' ? 1 + random.nextInt(3) : random.nextInt(4);
            boolean[] l = links[cell];
            for (int t = 0; t < turns; t++) {
                // Cell.rotate: west takes north, north takes east, east takes south, south takes west.
                l = new boolean[] {l[3], l[0], l[1], l[2]};
            }
            // A cell is written as its kind, its two-digit pressure, then four 0/1 digits for
            // south, east, north, west after the turns. For example, an unturned house linked only
            // east is H000100.
            grid.append(kinds[cell]).append(String.format("%02d", pressures[cell]));
            for (boolean open : l) {
                grid.append(open ? '1' : '0');
            }
        }
        return grid.toString();
    }

    /**
     * Finds the direction d that leads from a to b and opens side d of a and the opposite side of
     * b. The row test stops a column step from matching across a row edge. If a and b are not
     * neighbours, nothing is set.
     */
    private static void link(int a, int b, int size, boolean[][] links) {
        for (int d = 0; d < 4; d++) {
            if (a / size + DROW[d] == b / size && a % size + DCOL[d] == b % size) {
                links[a][d] = true;
                links[b][(d + 2) % 4] = true;
            }
        }
    }

    /**
     * Starts from a serpentine and applies random backbite moves: an end takes a grid neighbour
     * as its new path neighbour and the segment between them is reversed.
     */
    private static int[] hamiltonianPath(int size, Random random) {
        // Serpentine start: even rows run left to right and odd rows right to left. For size 3
        // this gives 0, 1, 2, 5, 4, 3, 6, 7, 8.
        int count = size * size;
        int[] path = new int[count];
        int[] position = new int[count];
        for (int i = 0; i < count; i++) {
            int row = i / size;
            int column = row % 2 == 0 ? i % size : size - 1 - i % size;
            path[i] = row * size + column;
        }
        // Makes 30 moves per cell, enough for the path to move well away from the serpentine.
        for (int move = 0; move < count * 30; move++) {
            if (random.nextBoolean()) {
                // Reversing the whole path half the time lets either end be the one that moves.
                reverse(path, 0, count - 1);
            }
            // Positions are rebuilt on every move, because the reversals reorder the path.
            for (int i = 0; i < count; i++) {
                position[path[i]] = i;
            }
            int end = path[count - 1];
            int d = random.nextInt(4);
            int row = end / size + DROW[d];
            int column = end % size + DCOL[d];
            // A direction that leaves the grid wastes the move.
            if (row < 0 || row >= size || column < 0 || column >= size) {
                continue;
            }
            // The neighbour is at index i. Reversing i + 1 .. count - 1 drops the link
            // path[i]-path[i + 1] and adds path[i]-end, so the result is still a Hamiltonian path.
            // For example, 0 1 2 5 4 3 with end 3 and neighbour 0 at i = 0 becomes 0 3 4 5 2 1.
            int i = position[row * size + column];
            // i == count - 2 means the neighbour is already the end's path neighbour, so there is
            // nothing to change.
            if (i != count - 2) {
                reverse(path, i + 1, count - 1);
            }
        }
        return path;
    }

    /**
     * Reverses path[from..to] in place by swapping inward; from >= to leaves the array unchanged.
     */
    private static void reverse(int[] path, int from, int to) {
        for (; from < to; from++, to--) {
            int swap = path[from];
            path[from] = path[to];
            path[to] = swap;
        }
    }
}
