/*
 * Holds one record of ten values: three level ids, type, link_type, trunk_id and bit_rate as
 * integers, and ospi, dspi and card_name as strings. Fields are public and mirrored by getters and
 * setters, none of which validates its input. Every integer starts at -1 and every string at
 * "N/A", so those values remain for anything not assigned. toString prints all ten values as a
 * framed block.
 */
package com.samsung.nms.db.cpm;

public class CPm_Mtp_SLnk
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int type = -1 ;
	public String ospi = "N/A" ;
	public String dspi = "N/A" ;
	/**
	 * link_type, trunk_id and bit_rate also default to -1, which is what toString shows for them
	 * until a setter or the full constructor assigns a value.
	 */
	public int link_type = -1 ;
	public String card_name = "N/A" ;
	public int trunk_id = -1 ;
	public int bit_rate = -1 ;
	
	public CPm_Mtp_SLnk()
	{
	}
	
	/**
	 * Stores all ten arguments unchecked in declaration order; since several parameters are plain
	 * ints, the compiler cannot catch two of them passed in swapped positions.
	 */
	public CPm_Mtp_SLnk(int level1_id,int level2_id,int level3_id,int type,String ospi,String dspi,int link_type,String card_name,int trunk_id,int bit_rate)
	{
		this.level1_id = level1_id ;
		this.level2_id = level2_id ;
		this.level3_id = level3_id ;
		this.type = type ;
		this.ospi = ospi ;
		this.dspi = dspi ;
		this.link_type = link_type ;
		this.card_name = card_name ;
		this.trunk_id = trunk_id ;
		this.bit_rate = bit_rate ;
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
	
	public void setLinkType(int link_type)
	{
		this.link_type = link_type ;
	}
	
	public void setCardName(String card_name)
	{
		this.card_name = card_name ;
	}
	
	public void setTrunkId(int trunk_id)
	{
		this.trunk_id = trunk_id ;
	}
	
	public void setBitRate(int bit_rate)
	{
		this.bit_rate = bit_rate ;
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
	
	public int getLinkType()
	{
		return this.link_type ;
	}
	
	public String getCardName()
	{
		return this.card_name ;
	}
	
	public int getTrunkId()
	{
		return this.trunk_id ;
	}
	
	public int getBitRate()
	{
		return this.bit_rate ;
	}
	
	/**
	 * Uses the getters to emit ten labelled lines between two rule lines; null strings print as
	 * "null".
	 */
	public String toString()
	{
		StringBuffer info = new StringBuffer() ;
		info.append("==========================================\n") ;
		info.append(" CPm_Mtp_SLnk\n") ;
		info.append(" >>> level1_id     -->   " + getLevel1Id() + "\n") ;
		info.append("     level2_id     -->   " + getLevel2Id() + "\n") ;
		info.append("     level3_id     -->   " + getLevel3Id() + "\n") ;
		info.append("     type          -->   " + getType() + "\n") ;
		info.append("     ospi          -->   " + getOspi() + "\n") ;
		info.append("     dspi          -->   " + getDspi() + "\n") ;
		info.append("     link_type     -->   " + getLinkType() + "\n") ;
		info.append("     card_name     -->   " + getCardName() + "\n") ;
		info.append("     trunk_id      -->   " + getTrunkId() + "\n") ;
		info.append("     bit_rate      -->   " + getBitRate() + "\n") ;
		info.append("==========================================\n") ;
		
		return info.toString() ;
	}

}
