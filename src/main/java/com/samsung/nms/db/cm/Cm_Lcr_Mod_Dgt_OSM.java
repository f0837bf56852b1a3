/*
 * Holds one row of digit-modification settings, keyed by tenant and ne_name, as public fields with
 * matching setters and getters. It renders those fields, followed by the inherited Common_Head
 * text, in toString. The no-arg constructor fills every field with -1 or "N/A", so a value that
 * was never set shows up as that marker rather than as zero or null.
 */
package com.samsung.nms.db.cm;

public class Cm_Lcr_Mod_Dgt_OSM extends Common_Head{
    
 
    public int tenant;
	public String ne_name;
	public int mod_dgt_table;
	public int del_length;
	public String mod_dgt_insert;
	public String mod_dgt_append;

	
	public Cm_Lcr_Mod_Dgt_OSM(){
	    tenant	   = -1;
	    ne_name	   = "N/A";
	    mod_dgt_table = -1;
	    del_length	   = -1;
	    mod_dgt_insert	   = "N/A";
	    mod_dgt_append	   = "N/A";
	}
	
	/**
	 * Assigns only the six fields declared here, in parameter order. The implicit super() call
	 * leaves the inherited Common_Head fields at whatever its no-arg constructor gives them, so
	 * set those separately if they matter.
	 */
	public Cm_Lcr_Mod_Dgt_OSM(int tenant,String ne_name,int mod_dgt_table,int del_length,
			         String mod_dgt_insert,String mod_dgt_append){
	    
	    
	    this.tenant	   =	tenant	;    
	    this.ne_name	   =	ne_name	   ;
	    this.mod_dgt_table =	mod_dgt_table ;
	    this.del_length	   =	del_length	   ;
	    this.mod_dgt_insert	   =	mod_dgt_insert	   ;
	    this.mod_dgt_append	   =	mod_dgt_append	   ;
	}
	
	public void setTenant(int tenant){
	    
	    this.tenant	 =  tenant	   ;
	}
	
	public void setNeName(String ne_name){
	    
	    this.ne_name	 =  	      ne_name	   ;
	}
	
    public void setModDgtTable(int mod_dgt_table){
	    
	    this.mod_dgt_table	 =  	         mod_dgt_table	   ;
	}
    
    public void setDelLength(int del_length){
	    
	    this.del_length	 =  del_length	   ;
	}
    
    public void setModDgtInsert(String mod_dgt_insert){
	    
	    this.mod_dgt_insert	 =  	        mod_dgt_insert	   ;
	}
    
    public void setModDgtAppend(String mod_dgt_append){
	    
	    this.mod_dgt_append	 =  	        mod_dgt_append	   ;
	}
    
   
    public int getTenant(){
        return tenant;
    }

    public String getNeName(){
        return ne_name;
    }

    public int getModDgtTable(){
        return mod_dgt_table;
    }
    
    public int getDelLength(){
        return del_length;
    }
    
    public String getModDgtInsert(){
        return mod_dgt_insert;
    }
    
    public String getModDgtAppend(){
        return mod_dgt_append;
    }
    
    /**
     * Builds a dump framed by rule lines, with super.toString() placed after this class's fields
     * and before the closing rule. A null string field prints as "null", while "N/A" means the
     * default was never replaced.
     */
    public String toString(){
        
        StringBuffer str = new StringBuffer();
 
        str.append("===============================================\n");
        str.append(" Cm_Lcr_Mod_Dgt_OSM\n");
        str.append(" >>> tenant      -->   "+getTenant()+"\n");
        str.append(" >   ne_name     -->   "+getNeName()+"\n");
	    str.append(" >   mod_dgt_table -->   "+getModDgtTable()+"\n");
	    str.append(" >   del_length    -->   "+getDelLength()+"\n");
	    str.append(" >   mod_dgt_insert -->   "+getModDgtInsert()+"\n");
	    str.append(" >   mod_dgt_append -->   "+getModDgtAppend()+"\n"); 
	    str.append(super.toString());
	    str.append("===============================================\n");
           
       return str.toString();
    }
}
