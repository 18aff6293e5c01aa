/*
 * Lists the customer kinds, each with a sprite sheet path, a portrait path, a greeting sound file
 * and a pool of display names. getRandomType draws uniformly from a weighted array, so DOOM turns
 * up far more rarely than the five other kinds. getRandomName picks uniformly from the kind's
 * names.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import com.quateria.kingssmith2.Game;

import she.utils.RandomManager;

public enum CUSTOMER_TYPE {
	
	DOOM(Game.TEXTURES + "people/anims/customers/doomSprite.png", Game.TEXTURES + "people/portraits/doomface.png", "helloDoom.ogg", "Mr.DOOM"),
	CRUSADER(Game.TEXTURES + "people/anims/customers/crusaderSprite.png", Game.TEXTURES + "people/portraits/crusaderface.png", "helloSoldier.ogg", "Sir John", "Marcus", 
			"Lord Ip", "Frederic", "Sir Bruce", "Lancelot", "Francis", "Laurence"),
	DWARF(Game.TEXTURES + "people/anims/customers/dwarfSprite.png", Game.TEXTURES + "people/portraits/dwarfface.png", "helloDwarf.ogg", "Nysll", 
			"Thraif", "Thrall", "Duid", "Darwn", "Gimli", "Torth", "Tasrr", "Ugary", "Thrur", "Erod", "Gorm"),
	FAT_GUY(Game.TEXTURES + "people/anims/customers/fatguySprite.png", Game.TEXTURES + "people/portraits/fatguyface.png", "helloFat.ogg", "Frank",
			"Ted", "Fatty", "Billy", "Mr.Pig", "Will", "Jim", "Tim", "Roddy", "Fred", "Mike"),
	NOBLE(Game.TEXTURES + "people/anims/customers/nobleSprite.png", Game.TEXTURES + "people/portraits/nobleface.png", "helloPrince.ogg", "Duke John", "Romeo", 
			"Bublan", "Duke Sam", "Samuel", "Gabriel", "Michael", "Daniel", "Duke Rip"),
	WOMAN(Game.TEXTURES + "people/anims/customers/womanSprite.png", Game.TEXTURES + "people/portraits/womanface.png", "helloWoman.ogg", "Dylyna",
			"Jane", "Jill", "Kath", "Sasha", "Witch", "Leonda", "Lisa", "Misha", "Deomira", "Anna", "Pipina", "Rhonda");
	
	private final String imageFilePath;
	private final String headImageFilePath;
	private final String voice;
	private final String[] names;
	
	/**
	 * Names are varargs, so every argument after the voice file is a name. Each constant has at
	 * least one name, which getRandomName needs because nextInt rejects a bound of zero.
	 */
	CUSTOMER_TYPE(String imageFilePath, String headImageFilePath, String voice, String... names){
		this.imageFilePath = imageFilePath;
		this.headImageFilePath = headImageFilePath;
		this.voice = voice;
		this.names = names;
	}
	
	public String getImageFilePath(){
		return imageFilePath;
	}

	public String getHeadImageFilePath() {
		return headImageFilePath;
	}
	
	public String getVoice(){
		return voice;
	}
	
	public static CUSTOMER_TYPE getRandomType(){
		CUSTOMER_TYPE[] customers = getRandomArray();
		
		// With 26 slots, each ordinary kind is drawn with chance 5/26 and DOOM with chance 1/26.
		int rHit = RandomManager.random.nextInt(customers.length);
		return customers[rHit];
	}
	
	// Each ordinary type takes doomRatio slots, DOOM only the single last one.
	private static CUSTOMER_TYPE[] getRandomArray(){
		final int doomRatio = 5;
		int offset = 0;
		
		// The size assumes exactly five ordinary kinds. The slots run CRUSADER 0–4, DWARF 5–9,
		// NOBLE 10–14, FAT_GUY 15–19, WOMAN 20–24 and DOOM 25. Adding a kind means growing this
		// count and adding a loop.
		CUSTOMER_TYPE[] customers = new CUSTOMER_TYPE[5 * doomRatio + 1];
		
		for (int i=0; i<doomRatio; i++){
			customers[i + offset] = CRUSADER;
		}
		offset += doomRatio;
		
		for (int i=0; i<doomRatio; i++){
			customers[i + offset] = DWARF;
		}
		offset += doomRatio;
	
		for (int i=0; i<doomRatio; i++){
			customers[i + offset] = NOBLE;
		}		
		offset += doomRatio;
		
		for (int i=0; i<doomRatio; i++){
			customers[i + offset] = FAT_GUY;
		}
		offset += doomRatio;

		for (int i=0; i<doomRatio; i++){
			customers[i + offset] = WOMAN;
		}
		
		customers[customers.length - 1] = DOOM;
		
		return customers;
	}
	
	/**
	 * Returns the array held by the constant itself, not a copy.
	 */
	public String[] getAllNames(){
		return names;
	}
	
	public String getRandomName(){
		return names[RandomManager.random.nextInt(names.length)];
	}
}
