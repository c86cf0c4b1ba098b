// Stand-in for Forge's @Cancelable (not the real one): marks events whose listeners may cancel them.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
