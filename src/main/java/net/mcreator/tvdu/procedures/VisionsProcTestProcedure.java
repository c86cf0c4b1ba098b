package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class VisionsProcTestProcedure {

    /**
     * Starts a remote camera 20 blocks ahead of the entity along its yaw, 5 blocks above it.
     */
    public static void execute(Entity entity) {
        if (entity == null)
            return;

        LevelAccessor world = entity.m_9236_();
        double distance = 20.0;

        // Place the camera in the direction the entity is facing
        double cameraX = entity.m_20185_() - (Math.sin(Math.toRadians(entity.m_146908_())) * distance);
        double cameraY = entity.m_20186_() + 5.0; // raise the camera 5 blocks
        double cameraZ = entity.m_20189_() + (Math.cos(Math.toRadians(entity.m_146908_())) * distance);

        startCamera(world, cameraX, cameraY, cameraZ, entity);
    }

    /**
     * Starts a remote camera at the given coordinates.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // The null check must come first because startCamera reads the entity's rotation.
        if (entity == null)
            return;

        // Camera sits 1.6 blocks above the given position
        startCamera(world, x, y + 1.6, z, entity);
    }

    private static void startCamera(LevelAccessor world, double cameraX, double cameraY, double cameraZ, Entity entity) {
        // Runs 100 ticks from the entity's rotation at call time, with freeze, looking and fade
        // all on.
        RemoteCameraProcedure.execute(world, cameraX, cameraY, cameraZ, entity, 100, entity.m_146908_(), entity.m_146909_(), true, true, true);
    }
}
