// Stand-in for the Curios API's ICurioStacksHandler (not the real one): the stacks of one curio slot type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
	IDynamicStackHandler getStacks();
}
