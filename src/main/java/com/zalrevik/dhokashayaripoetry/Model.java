/*
 * Keeps a static list of two categories, each with an id, image name, title and code; LoadModel
 * must run before GetbyId, which reads that list.
 */
package com.zalrevik.dhokashayaripoetry;

import java.util.ArrayList;
import java.util.Iterator;

public class Model {
	public static ArrayList<CatItem> Items;

	public static void LoadModel(){
		Items=new ArrayList<>();

			Items.add(new CatItem(1, "crow.png", "Dhoka Shayari","CAT1"));

		Items.add(new CatItem(2, "cat.png", "Dukhi Shayari","CAT2"));


	}

	/**
	 * Linear search that returns the first item whose Id matches, or null when none does.
	 */
	public static CatItem GetbyId(int id){
		CatItem match=null;
		Iterator<CatItem> iterator = Items.iterator();
		while (iterator.hasNext()) {
			CatItem ci = iterator.next();
			if(ci.Id==id){
				match=ci;
				break;
			}
		}
		return match;
	}
}
