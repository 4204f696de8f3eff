/*
 * Specializes BeanIdMapper to MaterialListItem beans and adds no members.
 */
package tempo.list

import app.server.BeanIdMapper
import com.sysalor.datasource.tempo.bean.MaterialListItem

interface MaterialItemList : BeanIdMapper<MaterialListItem>
