/*
 * VenomType1Item with its venom value fixed at 3 for both procedures.
 */
package net.mcreator.tvdu.item;

public class VenomType3Item extends VenomType1Item {
	public VenomType3Item() {
		super(3);
	}
}
