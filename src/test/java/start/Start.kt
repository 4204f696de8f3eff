package start

import app.server.ServerClient
import appserver.StandInServer
import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command's entry (README): runs [StartRun] under Robolectric, which plays the device.
 * -Dstart.activity=<class> opens that activity instead of the launcher one, with
 * -Dstart.extras=key=value,key:int=1,key:bool=true,key:list=a;b as its intent extras.
 */
fun main() {
    // The app's server is the stand-in on this machine (stubs/appserver), set before App starts.
    System.setProperty(ServerClient.SERVER_URL_PROPERTY, StandInServer.start().url())
    val result = JUnitCore.runClasses(StartRun::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
