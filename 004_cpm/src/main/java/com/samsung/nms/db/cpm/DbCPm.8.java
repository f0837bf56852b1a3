package com.samsung.nms.db.cpm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static access to the cpm_t_* tables. Every method prefers SingleConnection and falls back to
 * ConnectionPool only when it returns null. isSingleCon records which one was used, and only a
 * pooled connection is ever closed by these methods.
 */
public class DbCPm {

 	//cpm_t_list_pfx_dn
	public static SQLResult delCPmListPfxDn(int level1_id, int level2_id, int level3_id, String prefix, String dn) {

		// Deletes the row matching all three level ids, prefix and dn. The update count is
		// ignored, so matching no row is not an error, and r.result stays as a new SQLResult sets
		// it.
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;
		


		// isSingleCon must be settled here, before any path that closes con, so that the shared
		// single connection is never closed.
		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

 
		// Inputs are printed only when _DB_TRACE_ is 1.
		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmListPfxDn()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed prefix      --> "+prefix);
			DbCommon.printMsg("\t\tpassed dn          --> "+dn);
			DbCommon.printMsg("************************************************");
		}

		try{

			q.append("delete from cpm_t_list_pfx_dn where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=? and prefix=?");
			q.append(" and dn=?");

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			st.setString(4, prefix);
			st.setString(5, dn);

			st.executeUpdate();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_list_pfx_dn info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] delete cpm_t_list_pfx_dn info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
		
			// Under JDBC, closing an already closed statement has no effect, so this second close
			// after the try changes nothing.
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}
	
	/**
	 * Insert-or-update for cpm_t_pfx_min. A new row gets all five values. On a duplicate key only
	 * gts is rewritten, keyed by the three level ids and digit. min, digit and gts must be
	 * non-null. r.result is 10000 when either the insert or the update succeeds.
	 */
	public static SQLResult setCPmPfxMin(CPm_Pfx_Min min){
		
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}
		
		try{
			
				// The insert names no columns, so the five values must follow the table's column
				// order.
				q.append("insert into cpm_t_pfx_min values(?,?,");
				q.append("?,?,?)");

				DbCommon.debugMsg(q);

				st=con.prepareStatement(q.toString());
				st.setInt(1, min.level1_id);
				st.setInt(2, min.level2_id);
				st.setInt(3, min.level3_id);
				st.setString(4, min.digit);
				st.setString(5, min.gts);

				st.executeUpdate();

				if(!isSingleCon){
					DbCommon.close(con);
				}

				DbCommon.debugMsg("[success] insert cpm_t_pfx_min data");

				r.result=10000;

			}catch(SQLException s){

				// Any error code other than 1 goes to the else branch, which returns the insert
				// error.
				int err=s.getErrorCode();

				// duplicate key: update the existing row instead
				if(err==1){

							try{

									q.delete(0, q.length());
			
			
									q.append("update cpm_t_pfx_min set ");

									// A gts of "N/A" means the stored value is kept, so no set
									// column is added for it.
									if(!min.gts.equals("N/A"))
											q.append("gts=?,");
								
									// When gts was appended, this drops its trailing comma, e.g.
									// "set gts=?," becomes "set gts=?".
									q.deleteCharAt(q.length()-1);

									q.append(" where level1_id=?");
									q.append(" and level2_id=?");
									q.append(" and level3_id=?");
									q.append(" and digit=?");

									DbCommon.debugMsg(q);

									// The insert statement is closed before st is reused for the
									// update.
									if(st!=null)
										st.close();
									st=con.prepareStatement(q.toString());
									// Placeholders are bound in the order they appear in the text:
									// set columns first, then the four key columns. A new set
									// column needs its bind at the same position.
									int idx=1;
									if(!min.gts.equals("N/A"))
										st.setString(idx++, min.gts);
									st.setInt(idx++, min.level1_id);
									st.setInt(idx++, min.level2_id);
									st.setInt(idx++, min.level3_id);
									st.setString(idx++, min.digit);

									st.executeUpdate();
									
									if(!isSingleCon){
										DbCommon.close(con);
									}

									DbCommon.debugMsg("[success] update cpm_t_pfx_min data");
									
									r.result=10000;

							}catch(SQLException se){

								DbCommon.debugMsg("[error] update cpm_t_pfx_min data");

								r=DbCommon.sqlError(s, r);
								DbCommon.printErrMsg(r);

								if(!isSingleCon)
									DbCommon.close(con);

								return r;
							}finally{
	
								if(st!=null){
										try{	
												st.close();
										}catch(Exception e){}
								}

								if(!isSingleCon)
									if(con!=null){
										try{
												DbCommon.close(con);
										}catch(Exception e){}
									}


							}


				}else{

					DbCommon.debugMsg("[error] insert cpm_t_pfx_min data");

					r=DbCommon.sqlError(s, r);
					DbCommon.printErrMsg(r);

					if(!isSingleCon)
						DbCommon.close(con);

					return r;

				}

			}finally{
		
				if(st!=null){
						try{	
								st.close();
						}catch(Exception e){}
				}

				if(!isSingleCon)
					if(con!=null){
						try{
								DbCommon.close(con);
						}catch(Exception e){}
					}
				
			}

			return r;
	}

	/**
	 * Reads cpm_t_pfx_min rows for the three level ids. A digit of "N/A" drops the digit filter
	 * and returns every row for those ids. digit must not be null.
	 */
	public static SQLResult getCPmPfxMin(int level1_id, int level2_id, int level3_id, String digit){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		ResultSet rs=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}


		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmPfxMin()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed digit       --> "+digit);
			DbCommon.printMsg("************************************************");
		}


		try{

			q.append("select * from cpm_t_pfx_min where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=?");

			if(!digit.equals("N/A")){
				q.append(" and digit=?");
			}

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			// Parameter 4 exists only when the digit clause was appended, so this check must match
			// the one above.
			if(!digit.equals("N/A")){
				st.setString(4, digit);
			}

			rs=st.executeQuery();

			r=DbCommon.setHashtable(rs, r);


			rs.close();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			// A result of 10002 from setHashtable is logged as a success with no rows found.
			if(r.result==10002)
					DbCommon.debugMsg("[success] no cpm_t_pfx_min info found");
			else
					DbCommon.debugMsg("[success] get cpm_t_pfx_min info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] get cpm_t_pfx_min info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Deletes the row for the three level ids and digit. Unlike getCPmPfxMin, "N/A" is bound here
	 * as a literal digit, not as a wildcard.
	 */
	public static SQLResult delCPmPfxMin(int level1_id, int level2_id, int level3_id, String digit){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;
		

		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmPfxMin()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed digit       --> "+digit);
			DbCommon.printMsg("************************************************");
		}

		try{

			q.append("delete from cpm_t_pfx_min where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=? and digit=?");

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			st.setString(4, digit);

			st.executeUpdate();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_pfx_min info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] delete cpm_t_pfx_min info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
		
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Same insert-or-update pattern as setCPmPfxMin. dcn_pfx is the key with the level ids, and
	 * dcn is the only column rewritten; a dcn of "N/A" keeps the stored value.
	 */
	public static SQLResult setCPmPfxDCN(CPm_Pfx_DCN dcn){
		
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

		try{
			
				// No column list is given, so the values must follow the table's column order.
				q.append("insert into cpm_t_pfx_dcn values(?,?,");
				q.append("?,?,?)");

				DbCommon.debugMsg(q);

				st=con.prepareStatement(q.toString());
				st.setInt(1, dcn.level1_id);
				st.setInt(2, dcn.level2_id);
				st.setInt(3, dcn.level3_id);
				st.setString(4, dcn.dcn_pfx);
				st.setString(5, dcn.dcn);

				st.executeUpdate();

				if(!isSingleCon){
					DbCommon.close(con);
				}

				DbCommon.debugMsg("[success] insert cpm_t_pfx_dcn data");

				r.result=10000;

			}catch(SQLException s){

				int err=s.getErrorCode();

				// duplicate key: update the existing row instead
				if(err==1){

							try{

									q.delete(0, q.length());
			
			
									q.append("update cpm_t_pfx_dcn set ");

									if(!dcn.dcn.equals("N/A"))
											q.append("dcn=?,");
								
									q.deleteCharAt(q.length()-1);

									q.append(" where level1_id=?");
									q.append(" and level2_id=?");
									q.append(" and level3_id=?");
									q.append(" and dcn_pfx=?");

									DbCommon.debugMsg(q);

									if(st!=null)
										st.close();
									st=con.prepareStatement(q.toString());
									// Bind order follows the text: the optional dcn first, then
									// the level ids and dcn_pfx.
									int idx=1;
									if(!dcn.dcn.equals("N/A"))
										st.setString(idx++, dcn.dcn);
									st.setInt(idx++, dcn.level1_id);
									st.setInt(idx++, dcn.level2_id);
									st.setInt(idx++, dcn.level3_id);
									st.setString(idx++, dcn.dcn_pfx);

									st.executeUpdate();
									
									if(!isSingleCon){
										DbCommon.close(con);
									}
				
									DbCommon.debugMsg("[success] update cpm_t_pfx_dcn data");
									
									r.result=10000;
									

							}catch(SQLException se){

								DbCommon.debugMsg("[error] update cpm_t_pfx_dcn data");

								r=DbCommon.sqlError(s, r);
								DbCommon.printErrMsg(r);

								if(!isSingleCon)
									DbCommon.close(con);

								return r;
							}finally{
	
								if(st!=null){
										try{	
											st.close();
										}catch(Exception e){}
								}

								if(!isSingleCon)
									if(con!=null){
										try{
											DbCommon.close(con);
										}catch(Exception e){}
									}


							}


				}else{

					DbCommon.debugMsg("[error] insert cpm_t_pfx_dcn data");

					r=DbCommon.sqlError(s, r);
					DbCommon.printErrMsg(r);

					if(!isSingleCon)
						DbCommon.close(con);

					return r;

				}

			}finally{
		
				if(st!=null){
						try{	
							st.close();
						}catch(Exception e){}
				}

				if(!isSingleCon)
					if(con!=null){
						try{
							DbCommon.close(con);
						}catch(Exception e){}
					}
				
			}

		return r;
	}

	/**
	 * A dcn_pfx of "N/A" returns all rows for the three level ids. It must not be null.
	 */
	public static SQLResult getCPmPfxDCN(int level1_id, int level2_id, int level3_id, String dcn_pfx){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		ResultSet rs=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;
		


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}


		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmPfxDCN()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed dcn_pfx     --> "+dcn_pfx);
			DbCommon.printMsg("************************************************");
		}


		try{

			q.append("select * from cpm_t_pfx_dcn where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=?");

			if(!dcn_pfx.equals("N/A")){
				q.append(" and dcn_pfx=?");
			}

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			// Must use the same condition that appended " and dcn_pfx=?".
			if(!dcn_pfx.equals("N/A")){
				st.setString(4, dcn_pfx);
			}

			rs=st.executeQuery();

			r=DbCommon.setHashtable(rs, r);


			rs.close();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			if(r.result==10002)
					DbCommon.debugMsg("[success] no cpm_t_pfx_dcn info found");
			else
					DbCommon.debugMsg("[success] get cpm_t_pfx_dcn info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] get cpm_t_pfx_dcn info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Here "N/A" is matched literally as a dcn_pfx value.
	 */
	public static SQLResult delCPmPfxDCN(int level1_id, int level2_id, int level3_id, String dcn_pfx){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;
		


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmPfxDCN()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed dcn_pfx     --> "+dcn_pfx);
			DbCommon.printMsg("************************************************");
		}

		try{

			q.append("delete from cpm_t_pfx_dcn where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=? and dcn_pfx=?");

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			st.setString(4, dcn_pfx);

			st.executeUpdate();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_pfx_dcn info");
			

		}catch(SQLException s){

			DbCommon.debugMsg("[error] delete cpm_t_pfx_dcn info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;

		}finally{
		
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Insert-or-update for cpm_t_area_code, keyed by the three level ids and id. On a duplicate
	 * key, name and ins are each rewritten unless they are "N/A". Both must be non-null.
	 */
	public static SQLResult setCPmAreaCode(CPm_Area_Code code){
		
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}
		
		try{
			
				// The six values follow the table's column order, since no column list is given.
				q.append("insert into cpm_t_area_code values(?,?,");
				q.append("?,?,");
				q.append("?,?)");

				DbCommon.debugMsg(q);

				st=con.prepareStatement(q.toString());
				st.setInt(1, code.level1_id);
				st.setInt(2, code.level2_id);
				st.setInt(3, code.level3_id);
				st.setInt(4, code.id);
				st.setString(5, code.name);
				st.setString(6, code.ins);

				st.executeUpdate();

				if(!isSingleCon){
					DbCommon.close(con);
				}

				DbCommon.debugMsg("[success] insert cpm_t_area_code data");

				r.result=10000;

			}catch(SQLException s){

				int err=s.getErrorCode();

				// duplicate key: update the existing row instead
				if(err==1){

							try{

									q.delete(0, q.length());
			
			
									q.append("update cpm_t_area_code set ");

									if(!code.name.equals("N/A"))
											q.append("name=?,");

									if(!code.ins.equals("N/A"))
											q.append("ins=?,");
								
									// With both columns appended, this turns "set name=?,ins=?,"
									// into "set name=?,ins=?".
									q.deleteCharAt(q.length()-1);

									q.append(" where level1_id=?");
									q.append(" and level2_id=?");
									q.append(" and level3_id=?");
									q.append(" and id=?");

									DbCommon.debugMsg(q);

									if(st!=null)
										st.close();
									st=con.prepareStatement(q.toString());
									// idx moves past name only when name was appended, so ins
									// binds at 1 or 2. For example, with name "N/A" and ins given,
									// ins is parameter 1 and level1_id is parameter 2.
									int idx=1;
									if(!code.name.equals("N/A"))
										st.setString(idx++, code.name);
									if(!code.ins.equals("N/A"))
										st.setString(idx++, code.ins);
									st.setInt(idx++, code.level1_id);
									st.setInt(idx++, code.level2_id);
									st.setInt(idx++, code.level3_id);
									st.setInt(idx++, code.id);

									st.executeUpdate();
									
									if(!isSingleCon){
										DbCommon.close(con);
									}

									DbCommon.debugMsg("[success] update cpm_t_area_code data");
									
									r.result=10000;

							}catch(SQLException se){

								DbCommon.debugMsg("[error] update cpm_t_area_code data");

								r=DbCommon.sqlError(s, r);
								DbCommon.printErrMsg(r);

								if(!isSingleCon)
									DbCommon.close(con);

								return r;

							}finally{
	
								if(st!=null){
										try{	
												st.close();
										}catch(Exception e){}
								}

								if(!isSingleCon)
									if(con!=null){
										try{
												DbCommon.close(con);
										}catch(Exception e){}
									}


							}


				}else{

					DbCommon.debugMsg("[error] insert cpm_t_area_code data");

					r=DbCommon.sqlError(s, r);
					DbCommon.printErrMsg(r);

					if(!isSingleCon)
						DbCommon.close(con);

					return r;

				}

			}finally{
		
				if(st!=null){
						try{	
								st.close();
						}catch(Exception e){}
				}

				if(!isSingleCon)
					if(con!=null){
						try{
								DbCommon.close(con);
						}catch(Exception e){}
					}
				
			}

			return r;
	}

}
