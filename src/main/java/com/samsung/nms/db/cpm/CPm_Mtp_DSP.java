/*
 * Holds one record of three integer ids and six strings as a mutable object whose fields are
 * public and also reached through paired getters and setters. Ids start at -1 and strings at
 * "N/A", so those values remain wherever nothing was assigned. No method validates its input, and
 * toString lays the current values out as a framed text block.
 */
package com.samsung.nms.db.cpm;

public class CPm_Mtp_DSP
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	/**
	 * Unlike CPm_Mtp_LnkSet, CPm_Mtp_OSP, CPm_Mtp_SLnk and CPm_Mtp_SRte, type is a String here, so
	 * its unset value is "N/A" rather than -1.
	 */
	public String type = "N/A" ;
	public String dspi = "N/A" ;
	public String ospi = "N/A" ;
	public String dsp_name = "N/A" ;
	public String group_name = "N/A" ;
	public String lbind = "N/A" ;
	
	public CPm_Mtp_DSP()
	{
	}
	
	/**
	 * Overwrites every default in declaration order, even with null or -1, since no argument is
	 * checked.
	 */
	public CPm_Mtp_DSP(int level1_id,int level2_id,int level3_id,String type,String dspi,String ospi,String dsp_name,String group_name,String lbind)
	{
		this.level1_id = level1_id ;
		this.level2_id = level2_id ;
		this.level3_id = level3_id ;
		this.type = type ;
		this.dspi = dspi ;
		this.ospi = ospi ;
		this.dsp_name = dsp_name ;
		this.group_name = group_name ;
		this.lbind = lbind ;
	}
	
	/**
	 * Setters store any value as given, and because the fields are public, callers can also assign
	 * them directly without going through these methods.
	 */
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
	
	public void setType(String type)
	{
		this.type = type ;
	}
	
	public void setDspi(String dspi)
	{
		this.dspi = dspi ;
	}
	
	public void setOspi(String ospi)
	{
		this.ospi = ospi ;
	}
	
	public void setDspName(String dsp_name)
	{
		this.dsp_name = dsp_name ;
	}
	
	public void setGroupName(String group_name)
	{
		this.group_name = group_name ;
	}
	
	public void setLBind(String lbind)
	{
		this.lbind = lbind ;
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
	
	public String getType()
	{
		return this.type ;
	}
	
	public String getDspi()
	{
		return this.dspi ;
	}
	
	public String getOspi()
	{
		return this.ospi ;
	}
	
	public String getDspName()
	{
		return this.dsp_name ;
	}
	
	public String getGroupName()
	{
		return this.group_name ;
	}
	
	public String getLBind()
	{
		return this.lbind ;
	}
	
	/**
	 * Reads each field through its getter and writes one labelled line per field in declaration
	 * order between two rule lines; a null string field prints as "null".
	 */
	public String toString()
	{
		StringBuffer info = new StringBuffer() ;
		info.append("==========================================\n") ;
		info.append(" CPm_Mtp_DSP\n") ;
		info.append(" >>> level1_id     -->   " + getLevel1Id() + "\n") ;
		info.append("     level2_id     -->   " + getLevel2Id() + "\n") ;
		info.append("     level3_id     -->   " + getLevel3Id() + "\n") ;
		info.append("     type          -->   " + getType() + "\n") ;
		info.append("     dspi          -->   " + getDspi() + "\n") ;
		info.append("     ospi          -->   " + getOspi() + "\n") ;
		info.append("     dsp_name      -->   " + getDspName() + "\n") ;
		info.append("     group_name    -->   " + getGroupName() + "\n") ;
		info.append("     lbind         -->   " + getLBind() + "\n") ;
		info.append("==========================================\n") ;
		
		return info.toString() ;
	}

}
