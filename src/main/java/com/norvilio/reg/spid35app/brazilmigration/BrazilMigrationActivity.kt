/*
 * Hosts the migration flow: it inflates its own layout, then loads the migration navigation graph
 * into the nav host and passes the launching intent's extras as the start screen's arguments.
 */
package com.norvilio.reg.spid35app.brazilmigration

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.Navigation
import app.binding2.ActivityBrazilMigrationBinding
import resources.R
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class BrazilMigrationActivity : BaseActivity() {

    private lateinit var binding: ActivityBrazilMigrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrazilMigrationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // This runs after setContentView because the nav host can only be found once the layout is
        // attached.
        Navigation.findNavController(this, R.id.brazil_mig_nav_host).setGraph(
            R.navigation.brazil_migration_nav_graph,
            intent.extras
        )
    }

}
