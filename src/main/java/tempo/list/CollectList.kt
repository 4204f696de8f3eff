/*
 * Specializes BeanIdMapper to Collect beans and adds no members.
 */
package tempo.list

import app.server.BeanIdMapper
import com.sysalor.datasource.tempo.bean.Collect

interface CollectList : BeanIdMapper<Collect>
