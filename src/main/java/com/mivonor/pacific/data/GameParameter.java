/*
 * Loads the current level's enemy definitions from the app assets and parses them with SAX into
 * the given GameControler. The asset name comes from pTmp[0], so a value of 3 opens "3.xml". IO,
 * SAX and parser-configuration failures are logged and init returns normally. In that case the
 * controller's lists keep whatever records were added before the failure.
 */
package com.mivonor.pacific.data;

import android.util.Log;

import com.mivonor.pacific.MyGame;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GameParameter {

    private MyGame mContext;
    private int[] pTmp;

    public void init(GameControler contoler) {
        // The context comes from the MyGame singleton, not from the controller.
        mContext = MyGame.getInstance();
        pTmp = contoler.getpTmp();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // EmenyHandler matches on localName, which a parser fills only when namespace aware.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            EmenyHandler emHandler = new EmenyHandler(contoler);

            xmlReader.setContentHandler(emHandler);

            // A failure to open the asset goes straight to the IOException handler. Once the asset
            // is open, the finally block closes the stream even if parsing throws.
            InputStream in = mContext.getAssets().open("" + pTmp[0] + ".xml");
            try {
                xmlReader.parse(new InputSource(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("error", "xml read error");
        } catch (SAXException e) {
            Log.e("error", "xml analysis error");

            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            Log.e("error", "xml analysis error");
            e.printStackTrace();
        }
    }
}
