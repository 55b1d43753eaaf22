/*
 * Gives subclasses two steps for reading a bundled XML text. openAsset opens an asset by number,
 * so openAsset(3) opens ziwei/data_3.xml. parseXml turns such a stream into a DOM Document.
 */
package oms.mmc.fortunetelling.independent.ziwei.xmldata;

import android.content.Context;

import org.w3c.dom.Document;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Base of the readers of the 紫微 text assets: asset n is assets/ziwei/data_n.xml.
 */
public abstract class XmlAssetReader {
    protected final Context context;

    protected XmlAssetReader(Context context) {
        this.context = context;
    }

    protected InputStream openAsset(int index) throws IOException {
        return context.getAssets().open("ziwei/data_" + index + ".xml");
    }

    protected Document parseXml(InputStream in) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }
}
