package org.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The XML to JSON rules the KML mission import rests on. */
public class XMLTest {

    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!-- mission -->\n"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n"
            + "  <Document>\n"
            + "    <name>Route &amp; survey</name>\n"
            + "    <Folder>\n"
            + "      <Placemark><Point><coordinates>113.9,22.5,120</coordinates></Point><index>0</index></Placemark>\n"
            + "      <Placemark><Point><coordinates>113.91,22.51,80.5</coordinates></Point><index>1</index>"
            + "<actions param=\"2\">ShootPhoto</actions><empty/></Placemark>\n"
            + "    </Folder>\n"
            + "    <speed>7.0</speed><code>007</code><ok>true</ok><note>CDATA:<![CDATA[a<b]]></note>\n"
            + "  </Document>\n"
            + "</kml>";

    @Test
    public void convertsElementsAttributesAndText() throws JSONException {
        JSONObject kml = XML.toJSONObject(KML).getJSONObject("kml");
        assertEquals("http://www.opengis.net/kml/2.2", kml.getString("xmlns"));
        JSONObject doc = kml.getJSONObject("Document");
        assertEquals("Route & survey", doc.getString("name"));

        // repeated siblings become an array, in document order
        JSONArray placemarks = doc.getJSONObject("Folder").getJSONArray("Placemark");
        assertEquals(2, placemarks.length());
        JSONObject first = placemarks.getJSONObject(0);
        assertEquals("113.9,22.5,120", first.getJSONObject("Point").getString("coordinates"));
        assertEquals(0, first.get("index"));

        // an element with attributes keeps its text under "content"; an empty element gives ""
        JSONObject actions = placemarks.getJSONObject(1).getJSONObject("actions");
        assertEquals(2, actions.get("param"));
        assertEquals("ShootPhoto", actions.getString("content"));
        assertEquals("", placemarks.getJSONObject(1).getString("empty"));

        // numbers and booleans are converted, a leading zero keeps the text
        assertEquals(7.0, doc.getDouble("speed"), 0);
        assertEquals("007", doc.get("code"));
        assertEquals(Boolean.TRUE, doc.get("ok"));

        // text and CDATA in one element are both kept
        JSONArray note = doc.getJSONArray("note");
        assertEquals("CDATA:", note.getString(0));
        assertEquals("a<b", note.getString(1));
    }

    @Test
    public void aSingleElementIsAnObjectNotAnArray() throws JSONException {
        JSONObject root = XML.toJSONObject("<r><actions><type>ShootPhoto</type></actions></r>");
        assertTrue(root.getJSONObject("r").get("actions") instanceof JSONObject);
    }

    @Test(expected = JSONException.class)
    public void mismatchedTagsAreRejected() throws JSONException {
        XML.toJSONObject("<a><b></a></b>");
    }
}
