/*
 * VenomType1Item with its venom value fixed at 5 for both procedures.
 */
package net.mcreator.tvdu.item;

public class VenomType5Item extends VenomType1Item {
	public VenomType5Item() {
		super(5);
	}
}
