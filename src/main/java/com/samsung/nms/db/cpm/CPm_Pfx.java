/*
 * Holds one row of prefix settings as a mutable value object: thirty public fields, a no-argument
 * constructor that fills them with placeholder values, a full constructor that takes every field
 * in declaration order, setters and getters with no checks, and a toString that renders a
 * fixed-width dump. Nothing here reads or writes storage. Callers fill an instance either through
 * the full constructor or by default-constructing it and calling setters, then read it back
 * through getters or the public fields. Accessors and the dump cover the fields from level1_id
 * through lnp_type. The fields cbx_prtctn, emergency, gts_info and xo_base are reached only
 * through the full constructor or direct field access.
 */
package com.samsung.nms.db.cpm;

public class CPm_Pfx
{
    /**
     * The three level ids come first in every constructor and in the dump, the same as in
     * CPm_Pfx_DCN and CPm_Pfx_Min of this package, and start at -1 when default-constructed.
     */
    public int level1_id;
    public int level2_id;
    public int level3_id;
    /**
     * Kept as a String, so a value such as "0012" keeps its leading zeros, which an int field
     * would drop.
     */
    public String digit;
    public String code_type;
    /**
     * The two counts are stored independently: no constructor or setter checks that min_digit_cnt
     * does not exceed max_digit_cnt or that either is non-negative, so an instance can hold, for
     * example, min 10 and max 4.
     */
    public int min_digit_cnt;
    public int max_digit_cnt;
    public String call_type;
    public String serv_supp_type;
    public int mdp;
    public int rcrta_id;
    public int apply_carrier;
    public String country_code;
    public int rte_list_id;
    public int s_rte_id;
    public int pbx_grp_id;
    public int circuit_id;
    public int call_category;
    public int mal_trace;
    public String msg_trace;
    public String digit_observation;
    public int charg_data;
    public int gs_call_num_cond;
    public int gs_charg_data;
    public int ppmrc;
    public int lnp_type;
    /**
     * The four String fields from here to the end have no setter, getter or dump line; they change
     * only through the full constructor or by assigning the public field directly.
     */
    public String cbx_prtctn;
    public String emergency;
    public String gts_info;
    public String xo_base;


    ////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////

    public CPm_Pfx()
    {
        // Every int starts at -1 and every String at "N/A", so an instance built this way has no
        // null field; code that tests whether a field was filled has to compare against these
        // exact placeholders.
        level1_id = -1;
        level2_id = -1;
        level3_id = -1;
        digit = "N/A";
        code_type = "N/A";
        min_digit_cnt = -1;
        max_digit_cnt = -1;
        call_type = "N/A";
        serv_supp_type = "N/A";
        mdp = -1;
        rcrta_id = -1;
        apply_carrier = -1;
        country_code = "N/A";
        rte_list_id = -1;
        s_rte_id = -1;
        pbx_grp_id = -1;
        circuit_id = -1;
        call_category = -1;
        mal_trace = -1;
        msg_trace = "N/A";
        digit_observation = "N/A";
        charg_data = -1;
        gs_call_num_cond = -1;
        gs_charg_data = -1;
        ppmrc = -1;
        lnp_type = -1;
        cbx_prtctn = "N/A";
        emergency = "N/A";
        gts_info = "N/A";
        xo_base = "N/A";
    }

    /**
     * Takes all thirty values positionally in field-declaration order and stores them as given,
     * with no null or range check. Many adjacent parameters share the type int or String, so
     * swapping two of them still compiles; keep the argument order in step with the field list
     * when adding a field.
     */
    public CPm_Pfx(int in_level1_id, int in_level2_id, int in_level3_id,
                    String in_digit, String in_code_type,
                    int in_min_digit_cnt, int in_max_digit_cnt, 
                    String in_call_type, String in_serv_supp_type,
                    int in_mdp, int in_rcrta_id, int in_apply_carrier,
                    String in_country_code,
                    int in_rte_list_id, int in_s_rte_id, int in_pbx_grp_id, int in_circuit_id,
                    int in_call_category, int in_mal_trace,
                    String in_msg_trace,
                    String in_digit_observation,
                    int in_charg_data, int in_gs_call_num_cond, int in_gs_charg_data,
                    int in_ppmrc, int in_lnp_type,
                    String in_cbx_prtctn,
                    String in_emergency,
                    String in_gts_info,
                    String in_xo_base)
    {
        level1_id = in_level1_id;
        level2_id = in_level2_id;
        level3_id = in_level3_id;
        digit = in_digit;
        code_type = in_code_type;
        min_digit_cnt = in_min_digit_cnt;
        max_digit_cnt = in_max_digit_cnt;
        call_type = in_call_type;
        serv_supp_type = in_serv_supp_type;
        mdp = in_mdp;
        rcrta_id = in_rcrta_id;
        apply_carrier = in_apply_carrier;
        country_code = in_country_code;
        rte_list_id = in_rte_list_id;
        s_rte_id = in_s_rte_id;
        pbx_grp_id = in_pbx_grp_id;
        circuit_id = in_circuit_id;
        call_category = in_call_category;
        mal_trace = in_mal_trace;
        msg_trace = in_msg_trace;
        digit_observation = in_digit_observation;
        charg_data = in_charg_data;
        gs_call_num_cond = in_gs_call_num_cond;;
        gs_charg_data = in_gs_charg_data;
        ppmrc = in_ppmrc;
        lnp_type = in_lnp_type;
        cbx_prtctn = in_cbx_prtctn;
        emergency = in_emergency;
        gts_info = in_gts_info;
        xo_base = in_xo_base;
    }


    ////////////////////////////////////////
    // SetMethod
    ////////////////////////////////////////

    public void setLevel1Id(int in_level1_id)
    {
	    // Setters overwrite one field each with no check, so they can also put back a placeholder;
	    // for example, setLevel1Id(-1) makes the field look unset again.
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

    /**
     * String setters store the reference as given, including null. A null digit later appears as
     * the text "null" in toString, because string concatenation renders null that way.
     */
    public void setDigit(String in_digit)
    {
        digit = in_digit;
    }

    public void setCodeType(String in_code_type)
    {
        code_type = in_code_type;
    }

    public void setMinDigitCnt(int in_min_digit_cnt)
    {
        min_digit_cnt = in_min_digit_cnt;
    }

    public void setMaxDigitCnt(int in_max_digit_cnt)
    {
        max_digit_cnt = in_max_digit_cnt;
    }

    public void setCallType(String in_call_type)
    {
        call_type = in_call_type;
    }

    public void setServSuppType(String in_serv_supp_type)
    {
        serv_supp_type = in_serv_supp_type;
    }
    
    public void setMdp(int in_mdp)
    {
        mdp = in_mdp;
    }

    public void setRcrtaId(int in_rcrta_id)
    {
        rcrta_id = in_rcrta_id;
    }

    public void setApplyCarrier(int in_apply_carrier)
    {
        apply_carrier = in_apply_carrier;
    }

    public void setCountryCode(String in_country_code)
    {
        country_code = in_country_code;
    }

    public void setRteListId(int in_rte_list_id)
    {
        rte_list_id = in_rte_list_id;
    }

    public void setSRteId(int in_s_rte_id)
    {
        s_rte_id = in_s_rte_id;
    }

    public void setPbxGrpId(int in_pbx_grp_id)
    {
        pbx_grp_id = in_pbx_grp_id;
    }

    public void setCircuitId(int in_circuit_id)
    {
        circuit_id = in_circuit_id;
    }

    public void setCallCategory(int in_call_category)
    {
        call_category = in_call_category;
    }

    public void setMalTrace(int in_mal_trace)
    {
        mal_trace = in_mal_trace;
    }

    public void setMsgTrace(String in_msg_trace)
    {
        msg_trace = in_msg_trace;
    }

    public void setDigitObservation(String in_digit_observation)
    {
        digit_observation = in_digit_observation;
    }

    public void setChargData(int in_charg_data)
    {
        charg_data = in_charg_data;
    }

    public void setGSCallNumCond(int in_gs_call_num_cond)
    {
        gs_call_num_cond = in_gs_call_num_cond;
    }

    public void setGSChargData(int in_gs_charg_data)
    {
        gs_charg_data = in_gs_charg_data;
    }

    public void setPPMRc(int in_ppmrc)
    {
        ppmrc = in_ppmrc;
    }


    public void setLNPType(int in_lnp_type)
    {
        lnp_type = in_lnp_type;
    }


    ////////////////////////////////////////
    // GetMethod
    ////////////////////////////////////////

    public int getLevel1Id()
    {
        // Getters return the current field value; for a default-constructed instance that is -1 or
        // "N/A" until a setter or a direct field write changes it.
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

    public String getCodeType()
    {
        return code_type;
    }

    public int getMinDigitCnt()
    {
        return min_digit_cnt;
    }

    public int getMaxDigitCnt()
    {
        return max_digit_cnt;
    }

    public String getCallType()
    {
        return call_type;
    }

    public String getServSuppType()
    {
        return serv_supp_type;
    }

    public int getMdp()
    {
        return mdp;
    }

    public int getRcrtaId()
    {
        return rcrta_id;
    }

    public int getApplyCarrier()
    {
        return apply_carrier;
    }

    public String getCountryCode()
    {
        return country_code;
    }

    public int getRteListId()
    {
        return rte_list_id;
    }

    public int getSRteId()
    {
        return s_rte_id;
    }

    public int getPbxGrpId()
    {
        return pbx_grp_id;
    }

    public int getCircuitId()
    {
        return circuit_id;
    }

    public int getCallCategory()
    {
        return call_category;
    }

    public int getMalTrace()
    {
        return mal_trace;
    }

    public String getMsgTrace()
    {
        return msg_trace;
    }

    public String getDigitObservation()
    {
        return digit_observation;
    }

    public int getChargData()
    {
        return charg_data;
    }

    public int getGSCallNumCond()
    {
        return gs_call_num_cond;
    }

    public int getGSChargData()
    {
        return gs_charg_data;
    }

    public int getPPMRc()
    {
        return ppmrc;
    }

    public int getLNPType()
    {
        return lnp_type;
    }


    ////////////////////////////////////////
    // ToString Method
    ////////////////////////////////////////
    
    public String toString()
    {
        // Builds a block framed by two rows of '=' with one line per field from level1_id through
        // lnp_type. Each label is padded so the '-->' arrows line up, and only the first field
        // line carries the '>>>' marker.
        StringBuffer sb = new StringBuffer();

        sb.append("==========================================\n");
        sb.append(" CPm_Pfx\n");
        sb.append(" >>> level1_id          -->   " + this.getLevel1Id() + "\n");
        sb.append("     level2_id          -->   " + this.getLevel2Id() + "\n");
        sb.append("     level3_id          -->   " + this.getLevel3Id() + "\n");
        // For a default-constructed instance after setDigit("123"), this line reads "     digit
        // -->   123", while every int line still shows -1.
        sb.append("     digit              -->   " + this.getDigit() + "\n");
        sb.append("     code_type          -->   " + this.getCodeType() + "\n");
        sb.append("     min_digit_cnt      -->   " + this.getMinDigitCnt() + "\n");
        sb.append("     max_digit_cnt      -->   " + this.getMaxDigitCnt() + "\n");
        sb.append("     call_type          -->   " + this.getCallType() + "\n");
        sb.append("     serv_supp_type     -->   " + this.getServSuppType() + "\n");
        sb.append("     mdp                -->   " + this.getMdp() + "\n");
        sb.append("     rcrta_id           -->   " + this.getRcrtaId() + "\n");
        sb.append("     apply_carrier      -->   " + this.getApplyCarrier() + "\n");
        sb.append("     country_code       -->   " + this.getCountryCode() + "\n");
        sb.append("     rte_list_id        -->   " + this.getRteListId() + "\n");
        sb.append("     s_rte_id           -->   " + this.getSRteId() + "\n");
        sb.append("     pbx_grp_id         -->   " + this.getPbxGrpId() + "\n");
        sb.append("     circuit_id         -->   " + this.getCircuitId() + "\n");
        sb.append("     call_category      -->   " + this.getCallCategory() + "\n");
        sb.append("     mal_trace          -->   " + this.getMalTrace() + "\n");
        sb.append("     msg_trace          -->   " + this.getMsgTrace() + "\n");
        sb.append("     digit_observation  -->   " + this.getDigitObservation() + "\n");
        sb.append("     charg_data         -->   " + this.getChargData() + "\n");
        sb.append("     gs_call_num_cond   -->   " + this.getGSCallNumCond() + "\n");
        sb.append("     gs_charg_data      -->   " + this.getGSChargData() + "\n");
        sb.append("     ppmrc              -->   " + this.getPPMRc() + "\n");
        sb.append("     lnp_type           -->   " + this.getLNPType() + "\n");
        sb.append("==========================================\n");

        // The buffer is local, so each call builds a fresh String from the current field values
        // and nothing is cached between calls.
        return sb.toString();
    }

}
