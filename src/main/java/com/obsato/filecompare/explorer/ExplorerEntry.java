/*
 * A plain holder for one list row: an icon drawable resource id and the title text.
 */
package com.obsato.filecompare.explorer;

public class ExplorerEntry {
	
	public ExplorerEntry(){
		super(); 
    }
    public ExplorerEntry(int icon, String title) { 
            super(); 
            this.icon = icon; 
            this.title = title;
    } 		
    public int icon;
    public String title;
}
