/*
 * Specializes BeanIdMapper to History beans and adds no members.
 */
package tempo.list

import app.server.BeanIdMapper
import com.sysalor.datasource.tempo.bean.History

interface HistoryList : BeanIdMapper<History>
