/*
 * Reads a KML file with dom4j and collects its geometry into one KmlTask held by the parser.
 * parseKml opens the file and hands the stream to parseXmlWithDom4j, which walks every element
 * depth first through listNodes, and parseElement inspects each element to set the geometry type,
 * the mission name and the coordinate list. Coordinates from every coordinates element in the file
 * build up in one list. That list is cleared only at the start of a parse, and the KmlTask keeps a
 * reference to it, so a later parse on the same parser rewrites the task it returned earlier.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParser;

import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Kml file parser
 * <p>
 */
public class KmlParser {
    /**
     * Static, so one flag is shared by every parser instance; it is reset to false at the start of
     * each parse and set to true only after the whole tree has been walked.
     */
    private static boolean readFileSuccess;
    private KmlTask mKmlTask = new KmlTask();
    /**
     * Handed by reference to mKmlTask on each coordinates element, so clearing or adding here
     * changes the task's list as well.
     */
    private List<Coordinate3D> coordinateList = new ArrayList<>();

    /**
     * parse kml File
     *
     * @param kmlPath kml file path
     * @return result
     */
    public boolean parseKml(String kmlPath) throws Exception {
        // kml path
        File kml = new File(kmlPath);
        // A missing or unreadable file throws from FileInputStream to the caller instead of
        // returning false; try-with-resources closes the stream once parsing ends.
        try (InputStream in = new FileInputStream(kml)) {
            return parseXmlWithDom4j(in);
        }
    }


    /**
     * parse Document and traverse elements
     **/
    private boolean parseXmlWithDom4j(InputStream in) {
        readFileSuccess = false;
        SAXReader saxReader = new SAXReader();
        try {
            // kml files need no external entities
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        try {
            coordinateList.clear();
            // A malformed document makes read throw DocumentException, caught below, so the method
            // returns false with the coordinate list left empty.
            Document document = saxReader.read(in);
            Element root = document.getRootElement();
            listNodes(root);
            readFileSuccess = true;
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return readFileSuccess;
    }

    /**
     * travers all nodes
     **/
    private void listNodes(Element node) {
        // Pre-order walk: each element is handled before its children, so when several geometry or
        // name elements appear, the last one in document order wins.
        parseElement(node);
        Iterator<Element> iterator = node.elementIterator();
        while (iterator.hasNext()) {
            Element e = iterator.next();
            listNodes(e);
        }

    }

    /**
     * parse element and create parse task
     *
     */
    private void parseElement(Element element) {
        // judge task type  Point/LineString/LinearRing
        if (element.getName().contains("Point")) {
            mKmlTask.setTaskType(KmlTaskType.KML_TASK_TYPE_POINT);
        } else if (element.getName().contains("LineString")) {
            mKmlTask.setTaskType(KmlTaskType.KML_TASK_TYPE_LINE);
        } else if (element.getName().contains("LinearRing")) {
            mKmlTask.setTaskType(KmlTaskType.KML_TASK_TYPE_POLYGON);
        }

        // <name>WayPointLine<name> get task missionName
        // parent element is <Document>
        if ((element.getParent() != null && element.getParent().getName().contains("Document"))
                && element.getName().contains("name")
                && !StringUtils.isEmptyOrWhitespace(element.getTextTrim())) {
            mKmlTask.setMissionName(element.getTextTrim());
        }

        // <coordinates> holds "longitude,latitude[,height]" tuples separated by line breaks or spaces
        if (element.getName().contains("coordinates")) {
            String kmlCoordinate = element.getTextTrim();
            if (kmlCoordinate == null) {
                return;
            }
            kmlCoordinate = kmlCoordinate.trim();
            //uses \n is prior than space
            String[] coordinateArray;
            if (kmlCoordinate.contains("\n")) {
                kmlCoordinate = kmlCoordinate.replaceAll("[\f\n\r\t]", "@").replaceAll(" ", "");
                // Dropping a leading separator keeps split from yielding an empty first entry;
                // consecutive separators such as a CRLF pair still leave empty entries in the
                // middle, which fail number parsing below and are skipped.
                if (kmlCoordinate.startsWith("@")) {
                    coordinateArray = kmlCoordinate.substring(1).split("@");
                } else {
                    coordinateArray = kmlCoordinate.split("@");
                }
            } else {
                // Without line breaks, tuples are split on single spaces; a run of spaces gives
                // empty entries that are skipped the same way.
                kmlCoordinate = kmlCoordinate.replaceAll(" ", "@");
                coordinateArray = kmlCoordinate.split("@");
            }
            Coordinate3D coordinate;
            for (String c : coordinateArray) {
                try {
                    String[] c3d = c.split(",");
                    // Out-of-range tuples are skipped. A tuple with fewer than two fields or a
                    // non-number throws, which skips that tuple only.
                    if (LocationUtils.isValidLongitude(Double.valueOf(c3d[0])) && LocationUtils.isValidLatitude(Double.valueOf(c3d[1]))) {
                        coordinate = new Coordinate3D();
                        if (c3d.length == 3) {    // longitude,latitude,height
                            coordinate.setLongitude(Double.valueOf(c3d[0]));
                            coordinate.setLatitude(Double.valueOf(c3d[1]));
                            coordinate.setAltitude(Float.valueOf(c3d[2]));
                        } else if (c3d.length == 2) {    // longitude,latitude
                            coordinate.setLongitude(Double.valueOf(c3d[0]));
                            coordinate.setLatitude(Double.valueOf(c3d[1]));
                        }
                        coordinateList.add(coordinate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // remove repeated coordinate when create polygon
            removeRepeatedCoordinate();
            mKmlTask.setCoordinateList(coordinateList);

        }
    }

    /**
     * remove end repeated coordinate when create polygon
     */
    private void removeRepeatedCoordinate() {
        // Needs at least two points, compares latitude and longitude exactly while ignoring
        // altitude, and removes at most one trailing point; e.g. A,B,C,A becomes A,B,C, while
        // A,B,A,A becomes A,B,A.
        if (coordinateList.size() > 1) {
            Coordinate3D first = coordinateList.get(0);
            Coordinate3D end = coordinateList.get(coordinateList.size() - 1);
            if (first.getLatitude() == end.getLatitude() && first.getLongitude() == end.getLongitude()) {
                coordinateList.remove(coordinateList.size() - 1);
            }
        }
    }

    /**
     * Returns the same KmlTask on every call, filled in by whatever parses have run on this
     * parser.
     */
    public KmlTask getKmlTask() {
        return mKmlTask;
    }
}
