/*
 * Loads a block-model style JSON (elements with from/to boxes, an optional single-axis rotation
 * and per-face uv) from the tvdu remains resources and emits its faces as textured quads. Meshes
 * are keyed by the ash flag and built lazily into a static cache that RemainsClient empties on
 * resource reload. The constructor keeps each element's JSON and computes floor, the lift that
 * brings the lowest rotated corner to y 0. render reads the JSON again on every call, applies each
 * element's rotation to the pose and, for slim skins, narrows the arms and remaps their u values.
 */
package net.mcreator.tvdu.remains.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public final class RemainsMesh {
    /**
     * Holds the raw element JSON; render parses from, to, rotation and faces from it again on
     * every call.
     */
    private record Cube(JsonObject source) {}

    private final List<Cube> cubes = new ArrayList<>();
    /**
     * Vertical offset in block units: the negated lowest corner y over all elements, divided by
     * 16.
     */
    private float floor;

    public static RemainsMesh get(boolean ash) {
        // Only two keys exist; computeIfAbsent builds each mesh once and reuses it until clear()
        // runs.
        return CACHE.computeIfAbsent(ash ? "boneandash" : "layingbody", RemainsMesh::new);
    }
    public static void clear() { CACHE.clear(); }

    private static final Map<String, RemainsMesh> CACHE = new HashMap<>();

    private RemainsMesh(String name) {
        try (InputStream resource = Minecraft.m_91087_().m_91098_()
                .m_215595_(new ResourceLocation("tvdu:remains/" + name + ".json"));
             InputStreamReader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Starts at Float.MAX_VALUE so the first corner always lowers it; with an empty
            // elements array it stays there and floor becomes a very large negative value.
            float lowest = Float.MAX_VALUE;
            for (JsonElement element : json.getAsJsonArray("elements")) {
                JsonObject source = element.getAsJsonObject();
                cubes.add(new Cube(source));
                float[] from = vector(source.getAsJsonArray("from")), to = vector(source.getAsJsonArray("to"));
                // Bits 0, 1 and 2 of i pick from or to for x, y and z, so i = 0..7 visits all
                // eight box corners; for example i = 5 gives (to.x, from.y, to.z).
                for (int i = 0; i < 8; i++) {
                    Vector3f point = new Vector3f((i & 1) == 0 ? from[0] : to[0],
                            (i & 2) == 0 ? from[1] : to[1], (i & 4) == 0 ? from[2] : to[2]);
                    if (source.has("rotation")) {
                        JsonObject r = source.getAsJsonObject("rotation");
                        float[] origin = vector(r.getAsJsonArray("origin"));
                        // Turns the corner about the element's origin in the same 1/16 units as
                        // from and to, so floor accounts for tilted cubes.
                        point.sub(origin[0], origin[1], origin[2]);
                        float angle = (float) Math.toRadians(r.get("angle").getAsFloat());
                        // An axis string other than x, y or z leaves the corner unrotated here.
                        switch (r.get("axis").getAsString()) {
                            case "x" -> point.rotateX(angle);
                            case "y" -> point.rotateY(angle);
                            case "z" -> point.rotateZ(angle);
                        }
                        point.add(origin[0], origin[1], origin[2]);
                    }
                    lowest = Math.min(lowest, point.y);
                }
            }
            // Example: if the lowest corner is at y = -2, floor is 0.125, lifting the mesh so that
            // corner meets y 0.
            floor = -lowest / 16F;
        } catch (Exception error) {
            // Any read or parse failure, including a missing key, reaches the caller of get as
            // IllegalStateException, and nothing is cached for that key.
            throw new IllegalStateException("Could not load original remains model " + name, error);
        }
    }

    private static float[] vector(JsonArray a) {
        // Reads only the first three entries; a shorter array throws.
        return new float[] { a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat() };
    }

    public void render(PoseStack pose, VertexConsumer vertices, int light,
                       int overlay, boolean slim) {
        pose.m_85836_();
        // Offsets x and z by -.5 and y by floor, the lift computed in the constructor.
        pose.m_85837_(-.5, floor, -.5);
        for (Cube cube : cubes) {
            JsonObject c = cube.source;
            float[] from = vector(c.getAsJsonArray("from")), to = vector(c.getAsJsonArray("to"));
            String name = c.has("name") ? c.get("name").getAsString() : "";
            // Only elements named with an _arm suffix change, and only for slim skins: right_arm
            // gives up one unit from its to x, any other arm name one unit from its from x, so
            // each is 1/16 block narrower.
            boolean arm = slim && name.endsWith("_arm");
            if (arm) { if (name.equals("right_arm")) to[0] -= 1; else from[0] += 1; }
            // The element's rotation stays between this m_85836_ and the m_85849_ at the loop's
            // end, so it does not carry over to the next element.
            pose.m_85836_();
            if (c.has("rotation")) {
                JsonObject r = c.getAsJsonObject("rotation");
                float[] origin = vector(r.getAsJsonArray("origin"));
                // Moving to the origin, rotating, then moving back turns the element about its
                // origin; the origin is divided by 16 to match the vertex units.
                pose.m_252880_(origin[0] / 16f, origin[1] / 16f, origin[2] / 16f);
                // Any axis other than x or y falls through to Axis.f_252403_.
                Axis axis = switch (r.get("axis").getAsString()) { case "x" -> Axis.f_252529_; case "y" -> Axis.f_252436_; default -> Axis.f_252403_; };
                pose.m_252781_(axis.m_252977_(r.get("angle").getAsFloat()));
                pose.m_252880_(-origin[0] / 16f, -origin[1] / 16f, -origin[2] / 16f);
            }
            JsonObject faces = c.getAsJsonObject("faces");
            float base = Float.MAX_VALUE;
            // base is the smallest u start or end over every face of the arm, the left edge that
            // slimU measures from.
            if (arm) for (Map.Entry<String, JsonElement> face : faces.entrySet()) {
                JsonArray uv = face.getValue().getAsJsonObject().getAsJsonArray("uv");
                base = Math.min(base, Math.min(uv.get(0).getAsFloat(), uv.get(2).getAsFloat()));
            }
            for (Map.Entry<String, JsonElement> face : faces.entrySet()) {
                JsonObject f = face.getValue().getAsJsonObject();
                // Faces with no texture key, or whose key is not a direction name, are skipped.
                if (!f.has("texture")) continue;
                Direction direction = Direction.m_122402_(face.getKey());
                if (direction == null) continue;
                JsonArray uv = f.getAsJsonArray("uv");
                float u0 = uv.get(0).getAsFloat(), v0 = uv.get(1).getAsFloat(),
                        u1 = uv.get(2).getAsFloat(), v1 = uv.get(3).getAsFloat();
                // Only u is remapped; v is kept, since narrowing changes width alone.
                if (arm) { u0 = slimU(u0, base, direction); u1 = slimU(u1, base, direction); }
                float[][] points = points(direction, from, to);
                // A face rotation of 90, 180 or 270 becomes a shift of 1, 2 or 3 corners; for 90,
                // vertex 0 takes index 1, that is (u0, v1).
                int rotation = f.has("rotation") ? f.get("rotation").getAsInt() / 90 : 0;
                for (int i = 0; i < 4; i++) {
                    int index = Math.floorMod(i + rotation, 4);
                    // Index 0 is (u0, v0), 1 is (u0, v1), 2 is (u1, v1) and 3 is (u1, v0),
                    // matching the corner order that points returns.
                    float u = index == 0 || index == 1 ? u0 : u1;
                    float v = index == 0 || index == 3 ? v0 : v1;
                    // Positions and uv are both divided by 16: model units become block units and
                    // uv values in 0..16 become 0..1.
                    vertices.m_252986_(pose.m_85850_().m_252922_(), points[i][0] / 16f, points[i][1] / 16f, points[i][2] / 16f)
                            .m_6122_(255, 255, 255, 255).m_7421_(u / 16f, v / 16f).m_86008_(overlay)
                            .m_85969_(light).m_252939_(pose.m_85850_().m_252943_(), direction.m_122429_(), direction.m_122430_(), direction.m_122431_())
                            .m_5752_();
                }
            }
            pose.m_85849_();
        }
        pose.m_85849_();
    }

    // Remaps UVs of a wide arm onto the narrower slim arm texture layout.
    private static float slimU(float u, float base, Direction face) {
        // Example with base 40: u 42 becomes 41.75, u 43 becomes 42.75 (42.5 on DOWN), u 44
        // becomes 43.5 but stays 44 on DOWN; any other offset passes unchanged.
        float local = u - base;
        if (face == Direction.DOWN) return base + (local == 2 ? 1.75F : local == 3 ? 2.5F : local);
        return base + (local == 2 ? 1.75F : local == 3 ? 2.75F : local == 4 ? 3.5F : local);
    }

    private static float[][] points(Direction d, float[] a, float[] b) {
        // Lowercase names are the from corner and uppercase the to corner; each case lists the
        // face's four corners in the order the uv indices 0 to 3 follow.
        float x = a[0], y = a[1], z = a[2], X = b[0], Y = b[1], Z = b[2];
        return switch (d) {
            case DOWN -> new float[][] { {x, y, Z}, {x, y, z}, {X, y, z}, {X, y, Z} };
            case UP -> new float[][] { {x, Y, z}, {x, Y, Z}, {X, Y, Z}, {X, Y, z} };
            case NORTH -> new float[][] { {X, Y, z}, {X, y, z}, {x, y, z}, {x, Y, z} };
            case SOUTH -> new float[][] { {x, Y, Z}, {x, y, Z}, {X, y, Z}, {X, Y, Z} };
            case WEST -> new float[][] { {x, Y, z}, {x, y, z}, {x, y, Z}, {x, Y, Z} };
            case EAST -> new float[][] { {X, Y, Z}, {X, y, Z}, {X, y, z}, {X, Y, z} };
        };
    }
}
