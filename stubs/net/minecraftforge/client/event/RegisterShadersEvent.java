// Stand-in for Forge's RegisterShadersEvent (not the real one): hands out the resource provider and passes each shader registered to its callback.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import java.util.function.Consumer;

public class RegisterShadersEvent extends Event implements IModBusEvent {
	private final ResourceProvider resourceProvider;

	public RegisterShadersEvent(ResourceProvider resourceProvider) {
		this.resourceProvider = resourceProvider;
	}

	public ResourceProvider getResourceProvider() {
		return resourceProvider;
	}

	public void registerShader(ShaderInstance shaderInstance, Consumer<ShaderInstance> onLoaded) {
		onLoaded.accept(shaderInstance);
	}
}
