/*
 * Exercises the edition handlers on product objects. EditionPropertyHandler is checked as it
 * writes, resolves and clears the shared product and edition keys. KeyedEditionHandler is checked
 * with its own pair of keys next to the shared pair. The handlers that BpvaWorkflowProduct and
 * ElaborViewProduct carry are checked too. Each test builds its own Properties, so nothing carries
 * over between tests.
 */
package app.edition;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

import app.core.Product;
import app.sql.SqlProduct;
import editions.agilian.AgilianProduct;
import editions.bpva.BpvaProduct;
import editions.bpva.BpvaWorkflowProduct;
import editions.elaborview.ElaborViewProduct;

/** The edition handlers write, resolve and clear on real products. */
public class EditionHandlersTest {

	@Test
	public void propertyHandlerWritesResolvesAndClears() {
		Properties props = new Properties();
		SqlProduct sql = new SqlProduct();
		new EditionPropertyHandler(true).writeProperties(sql, props);
		assertEquals("dbvasql", props.get("product"));
		// Reading back what was just written gives the product's edition.
		assertEquals("Professional", new EditionPropertyHandler(true).resolveEdition(sql, props));

		props.put("edition", "Kept");
		// With the product's edition cleared to null, writing must leave an edition already in the
		// properties alone. "Kept" has to survive both writes, whichever boolean the handler was
		// built with.
		sql.getInstallInfo().setEdition(null);
		new EditionPropertyHandler(true).writeProperties(sql, props);
		new EditionPropertyHandler(false).writeProperties(new BpvaProduct(), props);
		assertEquals("Kept", props.get("edition"));

		props.put("edition", "Animacian");
		// The same stored edition resolves differently per product: BpvaProduct maps it to
		// "Simulacian", while AgilianProduct keeps it as stored.
		assertEquals("Simulacian", new EditionPropertyHandler(true).resolveEdition(new BpvaProduct(), props));
		assertEquals("Animacian", new EditionPropertyHandler(true).resolveEdition(new AgilianProduct(), props));
		props.put("edition", "Professional");
		// For AgilianProduct a stored "Professional" is not kept as is; the expected result is
		// "Simulacian".
		assertEquals("Simulacian", new EditionPropertyHandler(true).resolveEdition(new AgilianProduct(), props));

		// Clearing with a null product is expected to remove every key, not just the ones this
		// handler wrote.
		new EditionPropertyHandler(true).clearProperties(null, props);
		assertTrue(props.isEmpty());
	}

	@Test
	public void keyedHandlerSharesTheFallbackWithOneProduct() {
		Properties props = new Properties();
		AgilianProduct agilian = new AgilianProduct();
		BpvaProduct bpva = new BpvaProduct();
		KeyedEditionHandler agHandler = new KeyedEditionHandler(true, "AGproduct", "AGedition", "product", "edition");
		KeyedEditionHandler bpHandler = new KeyedEditionHandler(true, "BP-VAproduct", "BP-VAedition", "product", "edition");

		agHandler.writeProperties(agilian, props);
		bpHandler.writeProperties(bpva, props);
		assertEquals("Agilian", props.get("AGproduct"));
		assertEquals("Enterprise", props.get("AGedition"));
		assertEquals("Simulacian", props.get("BP-VAedition"));
		// the shared pair stays with the product that claimed it first
		assertEquals("Agilian", props.get("product"));
		assertEquals("Enterprise", props.get("edition"));

		// An empty AGedition does not count as a value. Resolution goes past it and ends at
		// "Simulacian", not at the empty string and not at the shared "Professional".
		props.put("AGedition", "");
		props.put("edition", "Professional");
		assertEquals("Simulacian", agHandler.resolveEdition(agilian, props));
		props.remove("BP-VAedition");
		// With its own edition key gone, bpHandler finds nothing, even though the shared edition
		// key still holds a value.
		assertNull(bpHandler.resolveEdition(bpva, props));

		// Clearing through agHandler removes only its own keys; the shared pair is left for the
		// product that wrote it.
		agHandler.clearProperties(agilian, props);
		assertNull(props.get("AGproduct"));
		assertNull(props.get("AGedition"));
		assertEquals("Agilian", props.get("product"));
	}

	@Test
	public void productsCarryTheirHandlers() {
		Properties props = new Properties();
		Product wf = new BpvaWorkflowProduct();
		((BpvaWorkflowProduct) wf).getEditionHandler().writeProperties(wf, props);
		// The workflow product's handler writes its product key but no edition key.
		assertEquals("BP-VA-WF", props.get("BP-VA-WFproduct"));
		assertNull(props.get("BP-VA-WFedition"));

		ElaborViewProduct viewer = new ElaborViewProduct();
		viewer.getEditionHandler().writeProperties(viewer, props);
		assertNull(viewer.getEditionHandler().resolveEdition(viewer, props));
		// Counting the entries catches any key either handler wrote beyond the ones checked above.
		assertEquals(2, props.size());
	}
}
