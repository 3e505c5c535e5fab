package com.zalrevik.dhokashayaripoetry;

/**
 * One category of the home screen: its icon asset, its name and the asset folder of its pictures.
 */
public class CatItem {
	/**
	 * Id is the grid's item id and is passed back to Model.GetbyId on a tap, so it must be unique
	 * among Model.Items.
	 */
	public int Id;
	public String Icon;
	public String Name;
	public String Folder;

	public CatItem(int Id, String Icon, String Name, String Folder) {
		this.Id = Id;
		this.Icon = Icon;
		this.Name = Name;
		this.Folder = Folder;
	}
}
