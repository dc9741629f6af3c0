/*
 * Holds one enemy record read from the level XML: trigger time, type code, modifier text, start
 * position, prize and blood. Every field is set once in the constructor and is only read through
 * getters.
 */
package com.mivonor.pacific.data;

public class EnemyInfo {

    private float tiggerTime;
    private int emenyType;
    private String modifierNum;
    private float x;
    private float y;
    private int prize;
    private int blood;

    public EnemyInfo(float tiggerTime, int emenyType, String modifier, float x,
                     float y, int prize,int blood) {
        this.tiggerTime = tiggerTime;
        this.emenyType = emenyType;
        // The modifier is kept exactly as the text from the XML and is not parsed into a number.
        this.modifierNum = modifier;
        this.x = x;
        this.y = y;
        this.prize = prize;
        this.blood = blood;
    }

    public int getEmenyBlood() {
        return blood;
    }

    public int getEmenyType() {
        return emenyType;
    }

    public String getModifierNum() {
        return modifierNum;
    }

    public int getPrize() {
        return prize;
    }

    public float getTiggerTime() {
        return tiggerTime;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

}
