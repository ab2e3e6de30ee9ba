/*
 * Plain JUnit tests of SimpleUtility's CSV conversions. The first row gives the field names, and
 * each later row becomes a record in header order.
 */
package com.obsato.filecompare;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SimpleUtilityTest {

	// Header, then a short row (padded), an equal row and a long row (merged into the last field).
	private final List<String[]> rows = Arrays.asList(
			new String[] {"a", "b", "c"},
			new String[] {"1"},
			new String[] {"4", "5", "6"},
			new String[] {"7", "8", "9", "10"});

	@Test
	public void csvToXmlPadsShortRowsAndMergesLongRows() {
		// Records are numbered from 1. The short row gets empty b and c elements, and the long
		// row's extra value is joined to c with a comma.
		assertEquals("<data>\n"
				+ "\t<columns>\n"
				+ "\t\t<a index=\"1\">a</a>\n\t\t<b index=\"2\">b</b>\n\t\t<c index=\"3\">c</c>\n"
				+ "\t</columns>\n"
				+ "\t<records>\n"
				+ "\t\t<record index=\"1\">\n\t\t\t<a>1</a>\n\t\t\t<b></b>\n\t\t\t<c></c>\n\t\t</record>\n"
				+ "\t\t<record index=\"2\">\n\t\t\t<a>4</a>\n\t\t\t<b>5</b>\n\t\t\t<c>6</c>\n\t\t</record>\n"
				+ "\t\t<record index=\"3\">\n\t\t\t<a>7</a>\n\t\t\t<b>8</b>\n\t\t\t<c>9,10</c>\n\t\t</record>\n"
				+ "\t</records>\n"
				+ "</data>", SimpleUtility.csvToXML(rows));
	}

	@Test
	public void csvToJsonPadsShortRowsAndMergesLongRows() {
		assertEquals("[\n"
				+ "\t{\n\t\t\"a\" : \"1\",\n\t\t\"b\" : \"\",\n\t\t\"c\" : \"\"\n\t},\n"
				+ "\t{\n\t\t\"a\" : \"4\",\n\t\t\"b\" : \"5\",\n\t\t\"c\" : \"6\"\n\t},\n"
				+ "\t{\n\t\t\"a\" : \"7\",\n\t\t\"b\" : \"8\",\n\t\t\"c\" : \"9,10\"\n\t}\n"
				+ "]", SimpleUtility.csvToJSON(rows));
	}

	@Test
	public void anEmptyFirstRowGivesNoFields() {
		List<String[]> noHeader = Arrays.asList(new String[0], new String[] {"1", "2"});
		// An empty header row gives an empty string, even though a data row follows.
		assertEquals("", SimpleUtility.csvToXML(noHeader));
		assertEquals("", SimpleUtility.csvToJSON(noHeader));
	}
}
