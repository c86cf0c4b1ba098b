// Stand-in for Mojang's DefaultVertexFormat (not the real one): the vertex format tokens the mod names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
	public static final VertexFormat f_85812_ = NEW_ENTITY;
}
