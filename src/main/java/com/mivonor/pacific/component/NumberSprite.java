/*
 * Draws an integer as a row of tiled digit sprites on a parent entity, one tile index per decimal
 * digit, with an optional unit sprite placed beside them. attachToEntity must come before setUnit
 * or update, since both use the parent it stores. Each update detaches and discards the previous
 * digits and builds new ones.
 */
package com.mivonor.pacific.component;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;

public class NumberSprite {
	private PackerSprite unit;
	private float mScaf,px,py,width;//比例大小
	private int number;
	private PackerTiledTextureRegion textureR;
	private IEntity mEntity;
	private List<PackerSprite> nlist = new ArrayList<PackerSprite>();
	private boolean isLeft;
	private float inpx=px-10;
	public NumberSprite(float px,float py,String textureRegion,int number,float mScaf,boolean isLeft){
		this.px=px;
		this.py=py;
		this.isLeft=isLeft;
		this.mScaf=mScaf;
		this.textureR=TextureResources.getPackerRegion(textureRegion);
		this.number=number;
		this.width=textureR.getWidth()*mScaf;
	
	}
	public void attachToEntity(IEntity mEntity){
		this.mEntity=mEntity;
		update(number);
	}
	public void setUnit(PackerSprite unit){
		this.unit=unit;
		this.unit.setScale(mScaf);
		this.unit.setPosition(inpx, py);
		this.mEntity.attachChild(this.unit);
	}
	public void update(float number){
		for(int i=nlist.size()-1;i>=0;i--){
			mEntity.detachChild(nlist.get(i));
			nlist.remove(i);
		}
		this.number=(int) number;
		char[] units=String.valueOf(this.number).toCharArray();
		int len=units.length;
		for(int i=len-1;i>=0;i--){	
			int num=Integer.valueOf(String.valueOf(units[i]));
			// Left-aligned digits end at px: with px 100, width 20 and the number 42, the 2 sits
			// at 80 and the 4 at 60, and the unit goes to 100-20*3-10 = 30. The right-hand layout
			// moves digit i to px+width*i but keeps that unit position.
			PackerSprite mNumber=new PackerSprite(px-width*(len-i), py, textureR.deepCopy());
			inpx=px-width*(len-i+1)-10;
			mNumber.setScale(mScaf);
			if(!isLeft){//不是左对齐
				mNumber.setPosition(px+width*i, py);
			}
			mNumber.setCurrentTileIndex(num);
			mEntity.attachChild(mNumber);
			nlist.add(mNumber);
		}
		if(unit!=null){
			unit.setPosition(inpx, py);
		}
	
	}
}
