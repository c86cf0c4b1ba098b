// Stand-in for Minecraft's BooleanOp (not the real one): the ways two shapes are joined.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
	BooleanOp f_82695_ = (a, b) -> a || b;
	BooleanOp OR = f_82695_;
	BooleanOp f_82683_ = (a, b) -> b;
	BooleanOp f_82685_ = (a, b) -> a && !b;
	BooleanOp ONLY_FIRST = f_82685_;
	BooleanOp f_82689_ = (a, b) -> a && b;
	BooleanOp AND = f_82689_;

	boolean m_82701_(boolean a, boolean b);
}
