/*
 * Specializes BeanIdMapper to Work beans and adds no members.
 */
package tempo.list

import app.server.BeanIdMapper
import com.sysalor.datasource.tempo.bean.Work

interface WorkList : BeanIdMapper<Work>
