/*
 * Turns a list of already-split CSV rows into XML or JSON text, and reads a text file into a
 * string. Both converters take the first row as column names and map each later non-empty row onto
 * them. Extra cells are joined with commas into the last column, and missing cells become empty
 * values.
 */
package com.obsato.filecompare;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class SimpleUtility {

	public static String csvToXML(List<String[]> list) {
		
		String output = "";

		Iterator<String[]> iterator = list.iterator();
		
		//row 1 contains the column names
		String[] header = null;
		
		
		if(iterator.hasNext()) {
			String rows[] =  iterator.next();
			if(rows.length > 0) {
			
				header = new String[rows.length];
				output += "<data>" + "\n";
				output += "\t<columns>" + "\n";
				for(int i=0; i< rows.length ; i++) {
					// Each column element is named after, and filled with, its header text, and
					// indexes count from 1.
					output += "\t\t<"+ rows[i] + " index=\"" + (i+1) +"\">"+rows[i]+"</"+ rows[i] + ">\n";
					header[i] = rows[i];
				}
				output += "\t</columns>" + "\n";
			}
		}
		
		if(header != null)
			output += "\t<records>" + "\n";

		// rid advances for every row, including skipped empty ones, so rows [hdr, [a,b], [],
		// [c,d]] give record indexes 1 and 3.
		int rid = 1;
		while(header != null && iterator.hasNext()) {
			
			
			String rows[] =  iterator.next();
			if(rows.length > 0) {
			
				output += "\t\t<record index=\"" + rid +"\">" + "\n";
				if(rows.length > header.length){
					//Merge additional column
					int i=0;
					// Header [name, city] with row [Ann, Paris, FR]: the loop writes name=Ann and
					// stops at i=1, then "Paris,FR" goes under city. With a one-column header the
					// loop is skipped and all cells merge into that column.
					for(i = 0 ; i< header.length - 1; i++) {
						output += "\t\t\t<" + header[i] +">"+rows[i]+"</"+ header[i] + ">\n";
					}
					String temp ="";
					for(int k = i; k< rows.length; k++)
					{
						if(k == i)
						{
							temp+= rows[k];
						}
						else
						{
							temp+= "," +rows[k];
						}
					}
					
					output += "\t\t\t<" + header[i] +">"+temp+"</"+ header[i] + ">\n";
				}
				else if(rows.length < header.length) {
					int i=0;
					for(i = 0 ; i< rows.length; i++) {
						output += "\t\t\t<" + header[i] +">"+rows[i]+"</"+ header[i] + ">\n";
					}
					// Columns past the row's end get empty elements, so each record carries every
					// header column.
					for(int k = i; k< header.length; k++)
					{
						output += "\t\t\t<" + header[k] +"></"+ header[k] + ">\n";
					}
				}
				else if(rows.length == header.length) {
					for(int i = 0 ; i< rows.length; i++) {
						output += "\t\t\t<" + header[i] +">"+rows[i]+"</"+ header[i] + ">\n";
					}
				}

				output += "\t\t</record>" + "\n";
			}
			
			rid++;
		}
				
		// False only when the first row gave no header: then, as in csvToJSON, "" is returned.
		if(output != null && !output.trim().equalsIgnoreCase("")) {

			output += "\t</records>" + "\n";
			output += "</data>";
		}

		return output;
	}

	public static String csvToJSON(List<String[]> list) {
		
		String output = "";
		String rowWithFields = "";

		Iterator<String[]> iterator = list.iterator();
		
		//row 1 contains the column names
		String[] header = null;
		
		if(iterator.hasNext()) {
			String rows[] =  iterator.next();
			if(rows.length > 0) {
			
				header = new String[rows.length];
				// The bracket is written only when a header exists. Otherwise output stays empty,
				// the closing step below is skipped, and "" is returned.
				output = "[" + "\n";
				
				for(int i=0; i< rows.length ; i++) {
					header[i] = rows[i];
				}
			}
		}
		String allRows = "";
		while(header != null && iterator.hasNext()) {

			String rows[] =  iterator.next();
			if(rows.length > 0) {
				rowWithFields = "";
				if(rows.length > header.length){
					//Merge additional column
					int i=0;
					for(i = 0 ; i< header.length - 1; i++) {

						// Fields after the first get a leading comma. The trimmed-empty test spots
						// the first one, since any written field contains quotes.
						if(rowWithFields.trim().equalsIgnoreCase("")) {
							rowWithFields+= "\t\t\"" + header[i] +"\" : \"" + rows[i] + "\"";
						}
						else {
							rowWithFields+= ",\n\t\t\"" + header[i] +"\" : \"" + rows[i] + "\"";
						}
					}

					String temp ="";
					for(int k = i; k < rows.length; k++)
					{
						if(k == i)
						{
							temp+= rows[k];
						}
						else
						{
							temp+= "," +rows[k];
						}
					}
					// Here i is header.length - 1. When it is 0, no field has been written yet, so
					// no comma is added.
					rowWithFields+= (i == 0 ? "" : ",\n") + "\t\t\"" + header[i] +"\" : \"" +temp+"\"\n";
				}
				else if(rows.length < header.length) {
					int i=0;
					for(i = 0 ; i< rows.length; i++) {
						if(rowWithFields.trim().equalsIgnoreCase("")) {
							rowWithFields+= "\t\t\"" + header[i] +"\" : \"" + rows[i] + "\"";
						}
						else {
							rowWithFields+= ",\n\t\t\"" + header[i] +"\" : \"" + rows[i] + "\"";
						}
					}
					
					for(int k = i; k< header.length; k++)
					{
						if(rowWithFields.trim().equalsIgnoreCase(""))
						{
							rowWithFields+= "\t\t\"" + header[k] +"\" : \"\"";
						}
						else
						{
							rowWithFields+= ",\n\t\t\"" + header[k] +"\" : \"\"";
						}
					}
					rowWithFields +="\n";
				}
				else if(rows.length == header.length) {
					for(int i = 0 ; i< rows.length; i++) {
						
						if(rowWithFields.trim().equalsIgnoreCase(""))
						{
							rowWithFields+= "\t\t\"" + header[i] +"\" : \"" +rows[i]+"\"";
						}
						else
						{
							rowWithFields+= ",\n\t\t\"" + header[i] +"\" : \"" +rows[i]+"\"";
						}
					}
					rowWithFields+= "\n";
				}

				// A header-only list gives "[\n" followed directly by "\n]".
				if(allRows.trim().equalsIgnoreCase("")) {
					allRows = "\t{\n" + rowWithFields + "\t}";
				}
				else {
					allRows += ",\n\t{\n" + rowWithFields+ "\t}";
				}
			}
		}

		if(output != null && !output.trim().equalsIgnoreCase("")) {
			output+= allRows + "\n]";
		}
		
		return output;
	}


   /**
    * readLine strips each line terminator and '\n' is appended after every line, including the
    * last, so "\r\n" endings become "\n". An empty file gives "" and a read failure gives null.
    * try-with-resources closes the reader.
    */
   static String readFile(String path) 
	{ 
	   StringBuilder text = new StringBuilder();
	   String op = null;
           try (BufferedReader br = new BufferedReader(new FileReader(path)))
           { 
                   String line;
                   while ((line = br.readLine()) != null) 
                   {
                	   text.append(line);
                       text.append('\n');
                   }
                   op = text.toString();
           } 
           catch (IOException e) 
           {
                   //unreadable file: null is returned
           } 
           return op;
	} 
}
