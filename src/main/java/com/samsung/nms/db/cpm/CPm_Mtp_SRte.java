/*
 * Holds one record of three level ids, an integer type and priority, and four strings: ospi, dspi,
 * near_dspi and near_dsp_name. It is a mutable object whose public fields are also exposed through
 * getters and setters that store and return values unchanged. Unassigned integers stay at -1 and
 * unassigned strings at "N/A", and toString prints the current state as a framed block.
 */
package com.samsung.nms.db.cpm;

public class CPm_Mtp_SRte
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int type = -1 ;
	public String ospi = "N/A" ;
	public String dspi = "N/A" ;
	public String near_dspi = "N/A" ;
	public String near_dsp_name = "N/A" ;
	/**
	 * priority defaults to -1 like the ids; nothing in this class compares or orders records by
	 * it.
	 */
	public int priority = -1 ;
	
	public CPm_Mtp_SRte()
	{
	}
	
	/**
	 * Sets all nine fields in declaration order without checks, so nothing keeps near_dspi and
	 * near_dsp_name consistent with each other.
	 */
	public CPm_Mtp_SRte(int level1_id,int level2_id,int level3_id,int type,String ospi,String dspi,String near_dspi,String near_dsp_name,int priority)
	{
		this.level1_id = level1_id ;
		this.level2_id = level2_id ;
		this.level3_id = level3_id ;
		this.type = type ;
		this.ospi = ospi ;
		this.dspi = dspi ;
		this.near_dspi = near_dspi ;
		this.near_dsp_name = near_dsp_name ;
		this.priority = priority ;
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
	
	public void setNearDspi(String near_dspi)
	{
		this.near_dspi = near_dspi ;
	}
	
	public void setNearDspName(String near_dsp_name)
	{
		this.near_dsp_name = near_dsp_name ;
	}
	
	public void setPriority(int priority)
	{
		this.priority = priority ;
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
	
	public String getNearDspi()
	{
		return this.near_dspi ;
	}
	
	public String getNearDspName()
	{
		return this.near_dsp_name ;
	}
	
	public int getPriority()
	{
		return this.priority ;
	}
	
	/**
	 * Emits nine labelled lines from the getters between two rule lines, with labels padded so the
	 * arrows line up; near_dsp_name is the longest label.
	 */
	public String toString()
	{
		StringBuffer info = new StringBuffer() ;
		info.append("==========================================\n") ;
		info.append(" CPm_Mtp_SRte\n") ;
		info.append(" >>> level1_id     -->   " + getLevel1Id() + "\n") ;
		info.append("     level2_id     -->   " + getLevel2Id() + "\n") ;
		info.append("     level3_id     -->   " + getLevel3Id() + "\n") ;
		info.append("     type          -->   " + getType() + "\n") ;
		info.append("     ospi          -->   " + getOspi() + "\n") ;
		info.append("     dspi          -->   " + getDspi() + "\n") ;
		info.append("     near_dspi     -->   " + getNearDspi() + "\n") ;
		info.append("     near_dsp_name -->   " + getNearDspName() + "\n") ;
		info.append("     priority      -->   " + getPriority() + "\n") ;
		info.append("==========================================\n") ;
		
		return info.toString() ;
	}

}
