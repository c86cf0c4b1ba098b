/*
 * VenomType1Item with its venom value fixed at 7 for both procedures.
 */
package net.mcreator.tvdu.item;

public class VenomType7Item extends VenomType1Item {
	public VenomType7Item() {
		super(7);
	}
}
