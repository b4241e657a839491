/*
 * Checks the ProductInfo cards of several product classes. Each card must give its display name
 * through both the name field and getName(), a version, a non-empty description, an icon of
 * positive width, two colours and white text. A few cards are then checked for exact values.
 */
package app.core;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

import app.sde.SdeProductInfo;
import app.sql.SqlProductInfo;
import editions.agilian.AgilianTheme;
import editions.bpva.BpvaWorkflowTheme;
import editions.bpva.LogizianTheme;
import editions.elaborview.ElaborViewTheme;

/** Each card gives its name, version, description, icon and colours. */
public class ProductCardsTest {

	@Test
	public void cardsGiveTheirContent() {
		// The names array is matched to the cards by index, so both arrays must keep the same
		// order and length.
		ProductInfo[] cards = { new SdeProductInfo(), new SqlProductInfo(), new AgilianTheme(), new LogizianTheme(), new BpvaWorkflowTheme(), new ElaborViewTheme() };
		String[] names = { "Smart Development Environment", "DB-VA SQL", "Agilian", "Logizian", "BP-VA for Workflowmatic", "ElaborView" };
		for (int i = 0; i < cards.length; i++) {
			ProductInfo card = cards[i];
			assertEquals(names[i], card.name);
			assertEquals(names[i], card.getName());
			assertNotNull(card.getVersion());
			assertTrue(card.getProductDescription().length() > 0);
			assertTrue(card.getIcon().getIconWidth() > 0);
			assertNotNull(card.getColor1());
			assertNotNull(card.getColor2());
			assertEquals(Color.WHITE, card.getTextColor());
		}
		assertEquals(new Color(0x3E, 0x9C, 0x00), cards[0].getColor1());
		assertEquals("2.0", cards[1].getVersion());
		assertTrue(cards[1].getProductDescription().contains("benefits:\n- Browse database schema in tree\n"));
		assertEquals(new Color(0xe900d4), cards[2].getColor2());
		// BpvaProduct's card, reached through BaseProduct.getProductInfo(), must carry the same
		// name as the card at index 3.
		assertEquals("Logizian", new editions.bpva.BpvaProduct().getProductInfo().getName());
	}
}
