/*
 * Pairs dcn_pfx with dcn under the same three level ids used by the other classes of this package,
 * as a mutable value object with public fields. An instance comes either from the no-argument
 * constructor, which sets the ids to -1 and both strings to "N/A", or from the full constructor
 * taking all five values in field order. Setters overwrite single fields without checks, and
 * toString dumps all five.
 */
package com.samsung.nms.db.cpm;

public class CPm_Pfx_DCN
{
    public int level1_id;
    public int level2_id;
    public int level3_id;
    public String dcn_pfx;
    public String dcn;


    ////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////

    public CPm_Pfx_DCN()
    {
        level1_id = -1;
        level2_id = -1;
        level3_id = -1;
        dcn_pfx = "N/A";
        dcn = "N/A";
    }

    /**
     * Arguments are stored as given. Here dcn_pfx precedes dcn, and because both are String,
     * passing them in swapped order compiles and goes unnoticed.
     */
    public CPm_Pfx_DCN(int in_level1_id, int in_level2_id, int in_level3_id,
                        String in_dcn_pfx, String in_dcn)
    {
        level1_id = in_level1_id;
        level2_id = in_level2_id;
        level3_id = in_level3_id;
        dcn_pfx = in_dcn_pfx;
        dcn = in_dcn;
    }


    ////////////////////////////////////////
    // SetMethod
    ////////////////////////////////////////

    public void setLevel1Id(int in_level1_id)
    {
	    level1_id = in_level1_id;
    }   

    public void setLevel2Id(int in_level2_id)
    {
	    level2_id = in_level2_id;
    }   

    public void setLevel3Id(int in_level3_id)
    {
	    level3_id = in_level3_id;
    }

    public void setDCNPfx(String in_dcn_pfx)
    {
        dcn_pfx = in_dcn_pfx;
    }

    public void setDCN(String in_dcn)
    {
        dcn = in_dcn;
    }


    ////////////////////////////////////////
    // GetMethod
    ////////////////////////////////////////

    public int getLevel1Id()
    {
        return level1_id;
    }

    public int getLevel2Id()
    {
        return level2_id;
    }

    public int getLevel3Id()
    {
        return level3_id;
    }

    public String getDCNPfx()
    {
        return dcn_pfx;
    }

    public String getDCN()
    {
        return dcn;
    }


    ////////////////////////////////////////
    // ToString Method
    ////////////////////////////////////////
    
    public String toString()
    {
        // Same framed layout as CPm_Pfx.toString, covering every field of this class; a null dcn
        // or dcn_pfx prints as "null".
        StringBuffer sb = new StringBuffer();

        sb.append("==========================================\n");
        sb.append(" CPm_Pfx_DCN\n");
        sb.append(" >>> level1_id         -->   " + this.getLevel1Id() + "\n");
        sb.append("     level2_id         -->   " + this.getLevel2Id() + "\n");
        sb.append("     level3_id         -->   " + this.getLevel3Id() + "\n");
        sb.append("     dcn_pfx           -->   " + this.getDCNPfx() + "\n");
        sb.append("     dcn               -->   " + this.getDCN() + "\n");
        sb.append("==========================================\n");

        return sb.toString();
    }

}
