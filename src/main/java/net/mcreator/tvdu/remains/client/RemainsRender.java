/*
 * Picks the texture and arm width for remains from an NBT tag and hands both to RemainsMesh. The
 * ash variant always uses a fixed texture and wide arms. Otherwise the Profile compound, when
 * NbtUtils.m_129228_ yields a GameProfile, selects that player's skin through the client's
 * m_91109_ lookup, and a fixed body texture is used when it yields null.
 */
package net.mcreator.tvdu.remains.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;

public final class RemainsRender {
    private RemainsRender() {}

    public static ResourceLocation texture(CompoundTag data, boolean ash) {
        if (ash) return new ResourceLocation("tvdu:textures/entity/boneandash.png");
        GameProfile profile = NbtUtils.m_129228_(data.m_128469_("Profile"));
        return profile == null
                ? new ResourceLocation("tvdu:textures/entity/layingbody.png")
                : Minecraft.m_91087_().m_91109_().m_240306_(profile);
    }

    public static boolean slim(CompoundTag data) {
        GameProfile profile = NbtUtils.m_129228_(data.m_128469_("Profile"));
        if (profile == null) return false;
        MinecraftProfileTexture skin = Minecraft.m_91087_().m_91109_()
                .m_118815_(profile).get(MinecraftProfileTexture.Type.SKIN);
        // Model metadata of the loaded skin decides; if no skin texture is known, the default skin
        // chosen for the profile id decides, and with no id the arms stay wide.
        return skin != null
                ? "slim".equals(skin.getMetadata("model"))
                : profile.getId() != null && "slim".equals(DefaultPlayerSkin.m_118629_(profile.getId()));
    }

    public static void draw(CompoundTag data, boolean ash, PoseStack pose,
                            MultiBufferSource buffers, int light, int overlay) {
        // The render type is built from the same texture that texture() returns, so the mesh uv
        // lands on the chosen skin.
        RemainsMesh.get(ash).render(pose, buffers.m_6299_(RenderType.m_110458_(texture(data, ash))),
                light, overlay, !ash && slim(data));
    }
}
