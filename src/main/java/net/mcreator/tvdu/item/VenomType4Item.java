/*
 * VenomType1Item with its venom value fixed at 4 for both procedures.
 */
package net.mcreator.tvdu.item;

public class VenomType4Item extends VenomType1Item {
	public VenomType4Item() {
		super(4);
	}
}
