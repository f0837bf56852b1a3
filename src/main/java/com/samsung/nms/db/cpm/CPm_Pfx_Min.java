/*
 * Stores a digit string with a gts value under the three level ids, as a mutable value object
 * whose fields are public. The no-argument constructor fills in -1 and "N/A" placeholders, and the
 * full constructor takes the five values in field order. Setters and getters touch one field each
 * without checks, and toString prints all five in the framed layout shared with the other classes
 * of this package.
 */
package com.samsung.nms.db.cpm;

public class CPm_Pfx_Min
{
    public int level1_id;
    public int level2_id;
    public int level3_id;
    /**
     * Kept as a String like CPm_Pfx.digit, so leading zeros survive.
     */
    public String digit;
    public String gts;


    ////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////

    public CPm_Pfx_Min()
    {
        level1_id = -1;
        level2_id = -1;
        level3_id = -1;
        digit = "N/A";
        gts = "N/A";
    }

    public CPm_Pfx_Min(int in_level1_id, int in_level2_id, int in_level3_id,
                    String in_digit, String in_gts)
    {
        level1_id = in_level1_id;
        level2_id = in_level2_id;
        level3_id = in_level3_id;
        digit = in_digit;
        gts = in_gts;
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

    public void setDigit(String in_digit)
    {
        digit = in_digit;
    }

    /**
     * Accepts null unchanged, replacing the "N/A" placeholder; toString then renders the gts line
     * as "null".
     */
    public void setGTS(String in_gts)
    {
        gts = in_gts;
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

    public String getDigit()
    {
        return digit;
    }

    public String getGTS()
    {
        return gts;
    }


    ////////////////////////////////////////
    // ToString Method
    ////////////////////////////////////////
    
    public String toString()
    {
        // Label padding here is one column narrower than in CPm_Pfx, matching CPm_Pfx_DCN, so the
        // arrows line up only within each class's own dump.
        StringBuffer sb = new StringBuffer();

        sb.append("==========================================\n");
        sb.append(" CPm_Pfx_Min\n");
        sb.append(" >>> level1_id         -->   " + this.getLevel1Id() + "\n");
        sb.append("     level2_id         -->   " + this.getLevel2Id() + "\n");
        sb.append("     level3_id         -->   " + this.getLevel3Id() + "\n");
        sb.append("     digit             -->   " + this.getDigit() + "\n");
        sb.append("     gts               -->   " + this.getGTS() + "\n");
        sb.append("==========================================\n");

        return sb.toString();
    }

}
