/*
 * Reads asset 3 as XML on each call. It returns the text of the first "xingdi" element whose
 * position attribute equals the position written in decimal; position 7 matches position="7". It
 * returns null when nothing matches and when any exception is thrown; the exception is logged. The
 * finally block closes the stream on every path, including the early return.
 */
package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import oms.mmc.util.AppConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the xingdi texts from an XML asset.
 */
public final class XingDiReader extends XmlAssetReader {
    public XingDiReader(Context context) {
        super(context);
    }

    /**
     * getXingdiText
     * @param position 位置
     * @return text
     */
    public final String getXingDiText(int position) {
        InputStream inStream = null;
        try {
            String positionText = String.valueOf(position);
            inStream = openAsset(3);
            Document xmlDocument = parseXml(inStream);

            Element root = xmlDocument.getDocumentElement();
            NodeList nodes = root.getElementsByTagName("xingdi");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                if (positionText.equals(node.getAttribute("position"))) {
                    // Only the first child node is read, so the element must start with its text
                    // node.
                    Node childNode = node.getFirstChild();
                    String xingDiText = childNode.getNodeValue();
                    return xingDiText;
                }
            }
        } catch (Exception e) {
            AppConfig.logError(e.getMessage(), e);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
