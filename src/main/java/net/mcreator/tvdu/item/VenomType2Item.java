/*
 * VenomType1Item with its venom value fixed at 2 for both procedures.
 */
package net.mcreator.tvdu.item;

public class VenomType2Item extends VenomType1Item {
	public VenomType2Item() {
		super(2);
	}
}
