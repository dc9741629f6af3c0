/*
 * A SAX content handler that turns each "emeny" element of a level XML into game data.
 * startElement records which child element is open as a numeric state. The next characters
 * callback parses that text into the matching field and resets the state to 0. When an "emeny"
 * element closes, endElement builds an EnemyInfo from the accumulated fields and asks the
 * GameControler for a matching enemy object. It appends the record to both info lists and the
 * enemy to both enemy lists of that controller.
 */
package com.mivonor.pacific.data;

import com.mivonor.pacific.enemy.IEnemyAction;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EmenyHandler extends DefaultHandler {
    private static final String STREMENY = "emeny";
    private static final String STRTIGGERTIME = "tiggerTime";
    private static final String STRTYPE = "type";
    private static final String STRMODIFIER = "modifier";
    private static final String STRX = "x";
    private static final String STRY = "y";
    private static final String STRPRIZE = "prize";
    private static final String STRBLOOD = "blood";

    /**
     * 0 means text is ignored, and 1 or 3 to 8 name the field that the next text fills;
     * startElement sets these codes.
     */
    private int currentState;
    private GameControler mGameControler;
    private float tiggerTime;
    private int emenyType;
    private String modifier;
    private float x;
    private float y;
    private int prize;
    private int blood = 0;

    public EmenyHandler(GameControler mGameControler) {
        this.mGameControler = mGameControler;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Whitespace between tags arrives while the state is 0 and falls to default. Because each
        // case resets the state, only the first text chunk after a start tag is used. Text that is
        // not a number throws NumberFormatException, which is not caught here.
        String str = new String(ch, start, length);
        switch (this.currentState) {
            case 1:
                this.tiggerTime = Float.parseFloat(str);
                this.currentState = 0;
                break;
            case 3:
                this.emenyType = Integer.parseInt(str);
                this.currentState = 0;
                break;
            case 4:
                this.modifier = str;
                this.currentState = 0;
                break;
            case 5:
                this.x = Float.parseFloat(str);
                this.currentState = 0;
                break;
            case 6:
                this.y = Float.parseFloat(str);
                this.currentState = 0;
                break;
            case 7:
                this.prize = Integer.parseInt(str);
                this.currentState = 0;
                break;
            case 8:
                    this.blood = Integer.parseInt(str);
                    this.currentState = 0;
                    break;
                default:
                    break;
        }

    }

    @Override
    public void endDocument() throws SAXException {
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        // Fields are not cleared between records, so a record that omits type, modifier, x, y,
        // trigger time or blood inherits the previous record's value.
        if (localName.equals(STREMENY)) {
            EnemyInfo emenyInfo = new EnemyInfo(this.tiggerTime,
                    this.emenyType, this.modifier, this.x, this.y, this.prize,this.blood);
            // Only prize is reset after each record, so a later record without a prize element
            // gets 0.
            if(this.prize!= 0){
                this.prize = 0;
            }
            // Each record appends exactly one entry to each of the four lists in the same order,
            // so among the entries this handler adds, an info and an enemy at the same position
            // belong to one record.
            mGameControler.getCurrentEmenyReadyList().add(emenyInfo);
            mGameControler.getOriginalEmenyReadyList().add(emenyInfo);
            IEnemyAction enemy = mGameControler.getEnemy(this.emenyType);
            mGameControler.getCurrentEmenyList().add(enemy);
            mGameControler.getOriginalEmenyList().add(enemy);
        }
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {
        // Matching is on localName, which is filled only by a namespace-aware parser. An element
        // with any other name leaves the current state unchanged.
        if (localName.equals(STREMENY)) {
            this.currentState = 0;
        } else if (localName.equals(STRTIGGERTIME)) {
            this.currentState = 1;
        } else if (localName.equals(STRTYPE)) {
            this.currentState = 3;
        } else if (localName.equals(STRMODIFIER)) {
            this.currentState = 4;
        } else if (localName.equals(STRX)) {
            this.currentState = 5;
        } else if (localName.equals(STRY)) {
            this.currentState = 6;
        } else if (localName.equals(STRPRIZE)) {
            this.currentState = 7;
        } else if (localName.equals(STRBLOOD)) {
            this.currentState = 8;
        }
    }

}
