/*
 * VenomType1Item with its venom value fixed at 6 for both procedures.
 */
package net.mcreator.tvdu.item;

public class VenomType6Item extends VenomType1Item {
	public VenomType6Item() {
		super(6);
	}
}
