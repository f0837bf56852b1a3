/*
 * Holds one record of three level ids, an integer type and two strings, ospi and osp_name, in a
 * mutable object with public fields and matching accessors. The no-argument constructor leaves
 * every integer at -1 and every string at "N/A", while the six-argument constructor sets them all
 * at once.
 */
package com.samsung.nms.db.cpm;

public class CPm_Mtp_OSP
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int type = -1 ;
	public String ospi = "N/A" ;
	public String osp_name = "N/A" ;
	
	public CPm_Mtp_OSP()
	{
	}
	
	/**
	 * No argument is validated; passing null for ospi or osp_name stores null, which later prints
	 * as "null".
	 */
	public CPm_Mtp_OSP(int level1_id,int level2_id,int level3_id,int type,String ospi,String osp_name)
	{
		this.level1_id = level1_id ;
		this.level2_id = level2_id ;
		this.level3_id = level3_id ;
		this.type = type ;
		this.ospi = ospi ;
		this.osp_name = osp_name ;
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
	
	public void setOspName(String osp_name)
	{
		this.osp_name = osp_name ;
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
	
	public String getOspName()
	{
		return this.osp_name ;
	}
	
	/**
	 * Builds the dump from the getters as six labelled lines between two rule lines, in the same
	 * order as the constructor's parameters.
	 */
	public String toString()
	{
		StringBuffer info = new StringBuffer() ;
		info.append("==========================================\n") ;
		info.append(" CPm_Mtp_OSP\n") ;
		info.append(" >>> level1_id     -->   " + getLevel1Id() + "\n") ;
		info.append("     level2_id     -->   " + getLevel2Id() + "\n") ;
		info.append("     level3_id     -->   " + getLevel3Id() + "\n") ;
		info.append("     type          -->   " + getType() + "\n") ;
		info.append("     ospi          -->   " + getOspi() + "\n") ;
		info.append("     osp_name      -->   " + getOspName() + "\n") ;
		info.append("==========================================\n") ;
		
		return info.toString() ;
	}

}
