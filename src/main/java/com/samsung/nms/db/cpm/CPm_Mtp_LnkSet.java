/*
 * Holds one record of four integer values, the three level ids and type, plus two strings, ospi
 * and dspi, as a mutable object with public fields, getters and setters. Integers default to -1
 * and strings to "N/A" until assigned, and toString renders the current state as a framed text
 * block.
 */
package com.samsung.nms.db.cpm;

public class CPm_Mtp_LnkSet
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int type = -1 ;
	public String ospi = "N/A" ;
	public String dspi = "N/A" ;
	
	public CPm_Mtp_LnkSet()
	{
	}
	
	/**
	 * Copies all six arguments in order without any check, so null strings are kept as null.
	 */
	public CPm_Mtp_LnkSet(int level1_id,int level2_id,int level3_id,int type,String ospi,String dspi)
	{
		this.level1_id = level1_id ;
		this.level2_id = level2_id ;
		this.level3_id = level3_id ;
		this.type = type ;
		this.ospi = ospi ;
		this.dspi = dspi ;
	}
	
	public void setLevel1Id(int level1_id)
	{
		this.level1_id = level1_id ;
	}
	
	public void setLevel2Id(int level2_id)
	{
		this.level2_id = level2_id ;
	}
	
	public void setLevel3Id(int level3_id)
	{
		this.level3_id = level3_id ;
	}
	
	public void setType(int type)
	{
		this.type = type ;
	}
	
	public void setOspi(String ospi)
	{
		this.ospi = ospi ;
	}
	
	public void setDspi(String dspi)
	{
		this.dspi = dspi ;
	}
	
	public int getLevel1Id()
	{
		return this.level1_id ;
	}
	
	public int getLevel2Id()
	{
		return this.level2_id ;
	}
	
	public int getLevel3Id()
	{
		return this.level3_id ;
	}
	
	public int getType()
	{
		return this.type ;
	}
	
	public String getOspi()
	{
		return this.ospi ;
	}
	
	public String getDspi()
	{
		return this.dspi ;
	}
	
	/**
	 * Prints type as the raw integer, so an unset record shows -1; the output follows declaration
	 * order, with ospi before dspi.
	 */
	public String toString()
	{
		StringBuffer info = new StringBuffer() ;
		info.append("==========================================\n") ;
		info.append(" CPm_Mtp_LnkSet\n") ;
		info.append(" >>> level1_id     -->   " + getLevel1Id() + "\n") ;
		info.append("     level2_id     -->   " + getLevel2Id() + "\n") ;
		info.append("     level3_id     -->   " + getLevel3Id() + "\n") ;
		info.append("     type          -->   " + getType() + "\n") ;
		info.append("     ospi          -->   " + getOspi() + "\n") ;
		info.append("     dspi          -->   " + getDspi() + "\n") ;
		info.append("==========================================\n") ;
		
		return info.toString() ;
	}

}
