/*
 * Grid geometry for salt wards on the X/Z plane. enclose checks that a set of salt cells forms one
 * closed loop and computes the enclosed region. enteringBoundary and crosses test movement
 * segments against the cells' squares, where cell (x, z) spans x..x+1 and z..z+1.
 */
package net.mcreator.tvdu.ward;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SaltGeometry {
    public record Cell(int x, int z) {
    }

    public record Region(Set<Cell> cells, int minX, int minZ, int maxX, int maxZ) {
    }

    /**
     * Price of a ward from its salt count: 1,000 per 16 pieces, so 24 pieces cost 1,500.
     */
    public static double cost(int salt) {
        return salt * 1_000.0 / 16.0;
    }

    /** Checks that the salt forms one closed loop and returns the enclosed area, the loop itself included. */
    public static Region enclose(Set<Cell> salt) {
        if (salt.size() < 8 || salt.size() > 512)
            throw new IllegalArgumentException("Use 8–512 salt pieces in one closed loop.");
        int minX = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (Cell c : salt) {
            int degree = 0;
            for (Cell n : neighbors(c))
                if (salt.contains(n))
                    degree++;
            // Every piece needs exactly two orthogonal salt neighbours. Together with the
            // connectivity check below, this makes the set a single cycle one block wide. The
            // smallest case is an 8-piece ring around a 3x3 square.
            if (degree != 2)
                throw new IllegalArgumentException("Salt must form one closed loop, without gaps, branches or touching sides.");
            minX = Math.min(minX, c.x);
            minZ = Math.min(minZ, c.z);
            maxX = Math.max(maxX, c.x);
            maxZ = Math.max(maxZ, c.z);
        }
        if (maxX - minX > 127 || maxZ - minZ > 127)
            throw new IllegalArgumentException("The ward may span at most 128 blocks per side.");
        // Breadth-first walk from an arbitrary piece; if it reaches fewer than all pieces, the
        // salt forms several separate loops.
        Set<Cell> connected = new HashSet<>();
        ArrayDeque<Cell> todo = new ArrayDeque<>();
        todo.add(salt.iterator().next());
        while (!todo.isEmpty()) {
            Cell c = todo.remove();
            if (!connected.add(c))
                continue;
            for (Cell n : neighbors(c))
                if (salt.contains(n) && !connected.contains(n))
                    todo.add(n);
        }
        if (connected.size() != salt.size())
            throw new IllegalArgumentException("Use one connected loop.");
        // Flood fill from a corner of the bounding box grown by one, kept inside that grown box
        // and stopped by salt. It marks every cell reachable from outside the loop.
        Set<Cell> outside = new HashSet<>();
        todo.add(new Cell(minX - 1, minZ - 1));
        while (!todo.isEmpty()) {
            Cell c = todo.remove();
            if (c.x < minX - 1 || c.x > maxX + 1 || c.z < minZ - 1 || c.z > maxZ + 1
                || salt.contains(c) || !outside.add(c))
                continue;
            todo.addAll(neighbors(c));
        }
        // The area is every bounding-box cell the outside fill did not reach: the loop plus its
        // interior. For the 8-piece ring this is 9 cells; equal sizes would mean nothing is
        // enclosed.
        Set<Cell> area = new HashSet<>();
        for (int x = minX; x <= maxX; x++)
            for (int z = minZ; z <= maxZ; z++) {
                Cell c = new Cell(x, z);
                if (!outside.contains(c))
                    area.add(c);
            }
        if (area.size() == salt.size())
            throw new IllegalArgumentException("The salt must enclose an interior.");
        return new Region(Set.copyOf(area), minX, minZ, maxX, maxZ);
    }

    public static List<Cell> neighbors(Cell c) {
        return List.of(new Cell(c.x + 1, c.z), new Cell(c.x - 1, c.z), new Cell(c.x, c.z + 1),
            new Cell(c.x, c.z - 1));
    }

    /** True when the move from (x0, z0) to (x1, z1) runs into the salt blocks' footprints grown by radius. */
    public static boolean enteringBoundary(Set<Cell> salt, double x0, double z0, double x1, double z1,
                                           double radius) {
        // A zero-length move never enters. Otherwise a move counts only if it touches the grown
        // footprints and either starts outside them or touches the bare blocks. A move starting
        // inside the margin may therefore leave it or run along it unless it hits a salt block.
        if (Math.abs(x1 - x0) < 1e-9 && Math.abs(z1 - z0) < 1e-9)
            return false;
        if (!crosses(salt, x0, z0, x1, z1, radius))
            return false;
        return !crosses(salt, x0, z0, x0, z0, radius) || crosses(salt, x0, z0, x1, z1, 0);
    }

    public static boolean crosses(Set<Cell> salt, double x0, double z0, double x1, double z1,
                                  double radius) {
        // Slab test per cell: on each axis it narrows the segment parameter range [lo, hi] from
        // [0, 1], and reports a hit once any cell leaves that range non-empty. Boxes are closed,
        // so touching an edge counts. An axis with no movement passes only if the start lies
        // within that axis's range.
        for (Cell c : salt) {
            double lo = 0, hi = 1;
            double[] a = {x0, z0}, d = {x1 - x0, z1 - z0};
            double[] min = {c.x - radius, c.z - radius}, max = {c.x + 1 + radius, c.z + 1 + radius};
            for (int axis = 0; axis < 2; axis++) {
                if (Math.abs(d[axis]) < 1e-9) {
                    if (a[axis] < min[axis] || a[axis] > max[axis]) {
                        hi = -1;
                        break;
                    }
                    continue;
                }
                double t0 = (min[axis] - a[axis]) / d[axis];
                double t1 = (max[axis] - a[axis]) / d[axis];
                lo = Math.max(lo, Math.min(t0, t1));
                hi = Math.min(hi, Math.max(t0, t1));
            }
            if (lo <= hi)
                return true;
        }
        return false;
    }
}
